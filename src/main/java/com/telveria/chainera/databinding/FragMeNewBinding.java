/*
 * Declares the typed handle for the frag_me_new layout: one final field per view with an id, plus
 * the bindable click listener. The static inflate and bind factories all go through
 * ViewDataBinding.inflateInternal or bind with R.layout.frag_me_new. A concrete subclass finds
 * each view and passes it into the constructor, which only assigns fields. Callers set the
 * listener through the abstract setOnClickListener, whose implementation decides how it reaches
 * the views; getOnClickListener returns the last stored value.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class FragMeNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final FrameLayout flAbout;

  @NonNull
  public final FrameLayout flConfig;

  @NonNull
  public final FrameLayout flOrder;

  /**
   * Despite the fl prefix this is a LinearLayout; the subclass fills it from slot 0, the layout
   * root.
   */
  @NonNull
  public final LinearLayout flParent;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final FrameLayout flScores;

  /**
   * flTitle is a ConstraintLayout, not a FrameLayout, because field types follow the layout and
   * not the name prefix.
   */
  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final FrameLayout flUpdate;

  /**
   * A Guideline only positions constrained views; it has a field because it has an id, not because
   * it draws anything.
   */
  @NonNull
  public final Guideline glUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivRnStatus;

  @NonNull
  public final ImageView ivSignin;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final ImageView ivUserMedal;

  @NonNull
  public final LinearLayout llAuthCenter;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llColumn;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llSignin;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llUserLevel;

  @NonNull
  public final LinearLayout llVisitor;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvIntegralNum;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvTool;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserLevelName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVisitorNum;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order must match the argument order in the subclass constructor exactly. Many
   * parameters share a type, so a swapped pair still compiles but binds the wrong view.
   * _localFieldCount is the number of observable fields that ViewDataBinding tracks.
   */
  protected FragMeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTool, ConstraintLayout clUserInfo, FrameLayout flAbout,
      FrameLayout flConfig, FrameLayout flOrder, LinearLayout flParent, FrameLayout flReport,
      FrameLayout flScores, ConstraintLayout flTitle, FrameLayout flUpdate, Guideline glUserInfo,
      ImageView ivAvatar, ImageView ivMsg, ImageView ivRedvIcon, ImageView ivRnStatus,
      ImageView ivSignin, ImageView ivUserLevelIcon, ImageView ivUserMedal,
      LinearLayout llAuthCenter, LinearLayout llCollect, LinearLayout llColumn, LinearLayout llFans,
      LinearLayout llFollow, LinearLayout llIntegral, LinearLayout llMedal, LinearLayout llPost,
      LinearLayout llQuestion, LinearLayout llSignin, LinearLayout llTask, LinearLayout llUserLevel,
      LinearLayout llVisitor, NestedScrollView nsl, TextView tvFansNum, TextView tvFollowNum,
      TextView tvIntegralNum, TextView tvMsgNum, TextView tvTool, TextView tvUserInfo,
      TextView tvUserLevelName, TextView tvUsername, TextView tvVisitorNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTool = clTool;
    this.clUserInfo = clUserInfo;
    this.flAbout = flAbout;
    this.flConfig = flConfig;
    this.flOrder = flOrder;
    this.flParent = flParent;
    this.flReport = flReport;
    this.flScores = flScores;
    this.flTitle = flTitle;
    this.flUpdate = flUpdate;
    this.glUserInfo = glUserInfo;
    this.ivAvatar = ivAvatar;
    this.ivMsg = ivMsg;
    this.ivRedvIcon = ivRedvIcon;
    this.ivRnStatus = ivRnStatus;
    this.ivSignin = ivSignin;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.ivUserMedal = ivUserMedal;
    this.llAuthCenter = llAuthCenter;
    this.llCollect = llCollect;
    this.llColumn = llColumn;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llIntegral = llIntegral;
    this.llMedal = llMedal;
    this.llPost = llPost;
    this.llQuestion = llQuestion;
    this.llSignin = llSignin;
    this.llTask = llTask;
    this.llUserLevel = llUserLevel;
    this.llVisitor = llVisitor;
    this.nsl = nsl;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvIntegralNum = tvIntegralNum;
    this.tvMsgNum = tvMsgNum;
    this.tvTool = tvTool;
    this.tvUserInfo = tvUserInfo;
    this.tvUserLevelName = tvUserLevelName;
    this.tvUsername = tvUsername;
    this.tvVisitorNum = tvVisitorNum;
  }

  /**
   * Abstract so that each implementation decides whether setting the listener marks the bindings
   * dirty and pushes it to views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  /**
   * Returns the field as last written, which is null until a setter stores a listener.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Passes the default DataBindingComponent from DataBindingUtil, which is null if none was
   * registered.
   */
  @NonNull
  public static FragMeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated root is added to root; when it is false, a non-null
   * root still supplies layout params.
   */
  @Deprecated
  @NonNull
  public static FragMeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating with this layout id is what lets the binding library choose the concrete subclass
    // for the view tree.
    return ViewDataBinding.<FragMeNewBinding>inflateInternal(inflater, R.layout.frag_me_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is
   * attached later.
   */
  @NonNull
  public static FragMeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragMeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragMeNewBinding>inflateInternal(inflater, R.layout.frag_me_new, null, false, component);
  }

  /**
   * The view must have been inflated from frag_me_new for the binding to match.
   */
  public static FragMeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a plain ViewDataBinding, hence the cast to this
    // type.
    return (FragMeNewBinding)bind(component, view, R.layout.frag_me_new);
  }
}
