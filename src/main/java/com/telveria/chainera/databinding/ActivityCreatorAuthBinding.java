/*
 * Declares references to the views of the creator-auth layout plus one bindable click listener,
 * whose setter is left abstract for a subclass. Each reference is a final field filled once by the
 * constructor. The static inflate methods create R.layout.activity_creator_auth and cast the
 * result to this type, and the bind methods wrap a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class ActivityCreatorAuthBinding extends ViewDataBinding {
  /**
   * An AppCompatCheckBox, so its checked state is read with isChecked like any CompoundButton.
   */
  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clAuthing;

  @NonNull
  public final ConstraintLayout clCondition;

  @NonNull
  public final ConstraintLayout clImgs;

  @NonNull
  public final ConstraintLayout clSubmit;

  @NonNull
  public final FrameLayout flImg1;

  @NonNull
  public final FrameLayout flImg2;

  @NonNull
  public final FrameLayout flImg3;

  /**
   * A ConstraintLayout, the same type as flUser, so its children need ConstraintLayout layout
   * params.
   */
  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final ConstraintLayout flUser;

  /**
   * A Guideline is an invisible helper inside a ConstraintLayout; it positions other views and
   * draws nothing.
   */
  @NonNull
  public final Guideline glUserInfo;

  /**
   * A ConstraintLayout Group; setting its visibility also applies to every view it references.
   */
  @NonNull
  public final Group groupSubmitImg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView ivFansPass;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivPostPass;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivRnPass;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llPostAuth;

  @NonNull
  public final LinearLayout llRnAuth;

  /**
   * A NestedScrollView holds a single direct child, which scrolls when it is taller than the view.
   */
  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvApplyAuth;

  @NonNull
  public final TextView tvAuthResult;

  @NonNull
  public final TextView tvAuthTip;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvConditionTip;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvFansCondition;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansTip;

  @NonNull
  public final TextView tvImgTip;

  @NonNull
  public final TextView tvImgTip1;

  @NonNull
  public final TextView tvImgTip2;

  @NonNull
  public final TextView tvImgTip3;

  @NonNull
  public final TextView tvPostPublish;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvReplace1;

  @NonNull
  public final TextView tvReplace2;

  @NonNull
  public final TextView tvReplace3;

  @NonNull
  public final TextView tvRnAuth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Plain View references, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewNoNet;

  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * The parameter list follows the field order, so a caller must match it position by position.
   * Two TextViews swapped would still compile but bind the wrong view. _localFieldCount sizes the
   * observed-field tracking in ViewDataBinding.
   */
  protected ActivityCreatorAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbCheck, ConstraintLayout clAuthing, ConstraintLayout clCondition,
      ConstraintLayout clImgs, ConstraintLayout clSubmit, FrameLayout flImg1, FrameLayout flImg2,
      FrameLayout flImg3, ConstraintLayout flToolbar, ConstraintLayout flUser, Guideline glUserInfo,
      Group groupSubmitImg, ImageView ivAvatar, ImageView ivFans, ImageView ivFansPass,
      ImageView ivImg1, ImageView ivImg2, ImageView ivImg3, ImageView ivPostPass,
      ImageView ivRedvIcon, ImageView ivRnPass, ImageView ivTitleBack, ImageView ivUserLevelIcon,
      LinearLayout llAgreement, LinearLayout llApply, LinearLayout llPostAuth,
      LinearLayout llRnAuth, NestedScrollView nsl, TextView tvAction, TextView tvApplyAuth,
      TextView tvAuthResult, TextView tvAuthTip, TextView tvCall, TextView tvConditionTip,
      TextView tvCopyEmail, TextView tvFansCondition, TextView tvFansCount, TextView tvFansTip,
      TextView tvImgTip, TextView tvImgTip1, TextView tvImgTip2, TextView tvImgTip3,
      TextView tvPostPublish, TextView tvProtocol, TextView tvReplace1, TextView tvReplace2,
      TextView tvReplace3, TextView tvRnAuth, TextView tvTitle, TextView tvUsername, View vDivider,
      View viewNoNet) {
    // The superclass constructor runs first, so the view fields are still null while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.clAuthing = clAuthing;
    this.clCondition = clCondition;
    this.clImgs = clImgs;
    this.clSubmit = clSubmit;
    this.flImg1 = flImg1;
    this.flImg2 = flImg2;
    this.flImg3 = flImg3;
    this.flToolbar = flToolbar;
    this.flUser = flUser;
    this.glUserInfo = glUserInfo;
    this.groupSubmitImg = groupSubmitImg;
    this.ivAvatar = ivAvatar;
    this.ivFans = ivFans;
    this.ivFansPass = ivFansPass;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivPostPass = ivPostPass;
    this.ivRedvIcon = ivRedvIcon;
    this.ivRnPass = ivRnPass;
    this.ivTitleBack = ivTitleBack;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.llAgreement = llAgreement;
    this.llApply = llApply;
    this.llPostAuth = llPostAuth;
    this.llRnAuth = llRnAuth;
    this.nsl = nsl;
    this.tvAction = tvAction;
    this.tvApplyAuth = tvApplyAuth;
    this.tvAuthResult = tvAuthResult;
    this.tvAuthTip = tvAuthTip;
    this.tvCall = tvCall;
    this.tvConditionTip = tvConditionTip;
    this.tvCopyEmail = tvCopyEmail;
    this.tvFansCondition = tvFansCondition;
    this.tvFansCount = tvFansCount;
    this.tvFansTip = tvFansTip;
    this.tvImgTip = tvImgTip;
    this.tvImgTip1 = tvImgTip1;
    this.tvImgTip2 = tvImgTip2;
    this.tvImgTip3 = tvImgTip3;
    this.tvPostPublish = tvPostPublish;
    this.tvProtocol = tvProtocol;
    this.tvReplace1 = tvReplace1;
    this.tvReplace2 = tvReplace2;
    this.tvReplace3 = tvReplace3;
    this.tvRnAuth = tvRnAuth;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.vDivider = vDivider;
    this.viewNoNet = viewNoNet;
  }

  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    // Returns the listener last stored, or null before any has been set.
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCreatorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which supplies a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout root is returned detached; the cast relies on the library
    // returning a binding of this type for this layout id.
    return (ActivityCreatorAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_creator_auth, null, false, component);
  }

  @NonNull
  public static ActivityCreatorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; a non-null root also supplies
    // the root view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the overload above, but with the caller's component.
    return (ActivityCreatorAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_creator_auth, root, attachToRoot, component);
  }

  /**
   * Uses the default component; view should be the root of the inflated layout.
   */
  public static ActivityCreatorAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatorAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_creator_auth; the layout id tells the library
    // which binding to build for it before the cast.
    return (ActivityCreatorAuthBinding)bind(component, view, R.layout.activity_creator_auth);
  }
}
