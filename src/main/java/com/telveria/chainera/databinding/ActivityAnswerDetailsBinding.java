/*
 * Exposes the 57 views of the activity_answer_details layout as final typed fields, plus one
 * bindable click listener, so screen code reaches them without lookups. The static factories call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_answer_details, taking
 * DataBindingUtil's default component when none is given. The instance they yield is a subclass
 * such as ActivityAnswerDetailsBindingImpl. That subclass resolves every view from a mapped array,
 * hands the views to the protected constructor in parameter order, and implements
 * setOnClickListener, which attaches the listener to sixteen of these views.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ahao.shadowlayout.ShadowFrameLayout;
import com.telveria.chainera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAnswerDetailsBinding extends ViewDataBinding {
  /**
   * The root of the layout; the subclass fills it from slot 0 of the mapped array.
   */
  @NonNull
  public final CoordinatorLayout clParent;

  /**
   * Like every view outside the sixteen click targets, this view is found by id and never touched
   * by executeBindings.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final EditText etComment;

  /**
   * One of sixteen fields that receive mOnClickListener when the subclass binds. The others are
   * ivAvatar, ivReplyComment, ivReplyMore, ivSheetBack, ivSheetClose, ivTitleBack, ivTitleMore,
   * llCollect, llComment, llLike, llReplyLike, llShare, tvAnswerNumber, tvSubmit and tvUsername.
   */
  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final LinearLayout flEdit;

  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomLike;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivReplyAvatar;

  @NonNull
  public final ImageView ivReplyComment;

  @NonNull
  public final ImageView ivReplyLike;

  @NonNull
  public final ImageView ivReplyMore;

  @NonNull
  public final ImageView ivReplyRedvIcon;

  @NonNull
  public final ImageView ivSheetBack;

  @NonNull
  public final ImageView ivSheetClose;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleMore;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReplyLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSheetComment;

  @NonNull
  public final LinearLayout llSheetReply;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final LinearLayout nslSheet;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvReplyComment;

  @NonNull
  public final RecyclerView rvSheetComment;

  /**
   * This field and the two SmartRefreshLayout fields are typed to third-party widget classes.
   * Those libraries must stay on the classpath for the subclass's casts to resolve.
   */
  @NonNull
  public final ShadowFrameLayout sflBottom;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final SmartRefreshLayout srlSheet;

  @NonNull
  public final TextView tvAnswerNumber;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyDate;

  @NonNull
  public final TextView tvReplyLikeNum;

  @NonNull
  public final TextView tvReplyNickname;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSheetCommentNum;

  @NonNull
  public final TextView tvSheetReplyNum;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * vBg, vTitleLine and viewNoNet are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vTitleLine;

  @NonNull
  public final View viewNoNet;

  /**
   * Only the subclass's setOnClickListener sets this field, and that setter also flags it dirty.
   * Assigning the field directly would skip the rebind and leave the views with the old listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Takes 57 views in a fixed order that the subclass's casts must follow. A cast to the wrong
   * type throws ClassCastException at construction, while two swapped views of the same type would
   * silently land in the wrong fields. The subclass passes 0 for _localFieldCount because it
   * tracks no observable fields.
   */
  protected ActivityAnswerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout clParent, LinearLayout empty, EditText etComment,
      FrameLayout flComment, LinearLayout flEdit, ConstraintLayout flTitle, ImageView ivAvatar,
      ImageView ivBottomLike, ImageView ivCollect, ImageView ivRedvIcon, ImageView ivReplyAvatar,
      ImageView ivReplyComment, ImageView ivReplyLike, ImageView ivReplyMore,
      ImageView ivReplyRedvIcon, ImageView ivSheetBack, ImageView ivSheetClose,
      ImageView ivTitleBack, ImageView ivTitleMore, ImageView ivUserLevelIcon, LinearLayout llBottom,
      LinearLayout llCollect, LinearLayout llComment, LinearLayout llDetails, LinearLayout llLike,
      LinearLayout llReplyLike, LinearLayout llShare, LinearLayout llSheetComment,
      LinearLayout llSheetReply, NestedScrollView nsl, LinearLayout nslSheet,
      RecyclerView recyclerview, RecyclerView rvReplyComment, RecyclerView rvSheetComment,
      ShadowFrameLayout sflBottom, SmartRefreshLayout srl, SmartRefreshLayout srlSheet,
      TextView tvAnswerNumber, TextView tvCollect, TextView tvComment, TextView tvCommentNum,
      TextView tvContent, TextView tvLike, TextView tvQuestionTitle, TextView tvReplyContent,
      TextView tvReplyDate, TextView tvReplyLikeNum, TextView tvReplyNickname, TextView tvShare,
      TextView tvSheetCommentNum, TextView tvSheetReplyNum, TextView tvSubmit, TextView tvTitle,
      TextView tvUsername, View vBg, View vTitleLine, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.empty = empty;
    this.etComment = etComment;
    this.flComment = flComment;
    this.flEdit = flEdit;
    this.flTitle = flTitle;
    this.ivAvatar = ivAvatar;
    this.ivBottomLike = ivBottomLike;
    this.ivCollect = ivCollect;
    this.ivRedvIcon = ivRedvIcon;
    this.ivReplyAvatar = ivReplyAvatar;
    this.ivReplyComment = ivReplyComment;
    this.ivReplyLike = ivReplyLike;
    this.ivReplyMore = ivReplyMore;
    this.ivReplyRedvIcon = ivReplyRedvIcon;
    this.ivSheetBack = ivSheetBack;
    this.ivSheetClose = ivSheetClose;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleMore = ivTitleMore;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.llBottom = llBottom;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llDetails = llDetails;
    this.llLike = llLike;
    this.llReplyLike = llReplyLike;
    this.llShare = llShare;
    this.llSheetComment = llSheetComment;
    this.llSheetReply = llSheetReply;
    this.nsl = nsl;
    this.nslSheet = nslSheet;
    this.recyclerview = recyclerview;
    this.rvReplyComment = rvReplyComment;
    this.rvSheetComment = rvSheetComment;
    this.sflBottom = sflBottom;
    this.srl = srl;
    this.srlSheet = srlSheet;
    this.tvAnswerNumber = tvAnswerNumber;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyDate = tvReplyDate;
    this.tvReplyLikeNum = tvReplyLikeNum;
    this.tvReplyNickname = tvReplyNickname;
    this.tvShare = tvShare;
    this.tvSheetCommentNum = tvSheetCommentNum;
    this.tvSheetReplyNum = tvSheetReplyNum;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.vBg = vBg;
    this.vTitleLine = vTitleLine;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Abstract so the subclass can flag its dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_answer_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the result is the same as a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_answer_details, null, false, component);
  }

  /**
   * Expects the root of an already inflated activity_answer_details layout and casts the base
   * class's result to this type.
   */
  public static ActivityAnswerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAnswerDetailsBinding)bind(component, view, R.layout.activity_answer_details);
  }
}
