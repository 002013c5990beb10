/*
 * Abstract binding for R.layout.activity_user_info, built on a CoordinatorLayout root. It exposes
 * as final fields an app bar, a collapsing header, a second toolbar row with its own tab strip,
 * ConstraintLayout groups, a medal list and a ViewPager2. It also holds the bindable click
 * listener that ActivityUserInfoBindingImpl puts on eight of these views. The static inflate
 * overloads inflate the layout and the bind overloads attach a binding to an existing view; both
 * short forms use the default component from DataBindingUtil.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telveria.chainera.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * Obtained from the mapped array by resource ID; the binding sets nothing on it.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * A second TabLayout besides tablayout; both are only exposed here, and any link between them or
   * to vp is left to the caller.
   */
  @NonNull
  public final TabLayout barTablayout;

  @NonNull
  public final ConstraintLayout clBarUser;

  @NonNull
  public final ConstraintLayout clTitleUser;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * so callers can toggle these three sets of views at once.
   */
  @NonNull
  public final Group groupAuthInfo;

  @NonNull
  public final Group groupCreatorInfo;

  @NonNull
  public final Group groupTab;

  @NonNull
  public final ImageView ivAuthIcon;

  /**
   * One of the eight views that receive the shared listener in
   * ActivityUserInfoBindingImpl.executeBindings, along with ivTitleBack, ivTitleMore, llFans,
   * llFollow, tvBarFollow, tvFollow and tvIntro.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBarUserIcon;

  @NonNull
  public final ImageView ivBarUserMedal;

  @NonNull
  public final ImageView ivCreatorIcon;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleMore;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final ImageView ivUserMedal;

  /**
   * Declared as a ConstraintLayout despite its ll prefix, so any cast or reference to it must use
   * that type.
   */
  @NonNull
  public final ConstraintLayout llAuthInfo;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llName;

  /**
   * The binding only exposes this list; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvMedal;

  /**
   * Exposed without setup; attaching it to vp or filling its tabs is up to the caller.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * A ConstraintLayout found by ID; nothing is bound to it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAuthName;

  @NonNull
  public final TextView tvBarFollow;

  @NonNull
  public final TextView tvBarUserName;

  @NonNull
  public final TextView tvCreator;

  /**
   * Count and name labels receive no text from the binding; callers set their contents directly.
   */
  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvMedalTip;

  @NonNull
  public final TextView tvUsername;

  /**
   * Exposed only; the pages and adapter come from outside the binding.
   */
  @NonNull
  public final ViewPager2 vp;

  /**
   * Written by the subclass's setOnClickListener; getOnClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Thirty-six view parameters, whose order must match the casts in ActivityUserInfoBindingImpl's
   * constructor; swapping two of the same type would silently bind the wrong views.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TabLayout barTablayout, ConstraintLayout clBarUser,
      ConstraintLayout clTitleUser, Group groupAuthInfo, Group groupCreatorInfo, Group groupTab,
      ImageView ivAuthIcon, ImageView ivAvatar, ImageView ivBarUserIcon, ImageView ivBarUserMedal,
      ImageView ivCreatorIcon, ImageView ivHeadBg, ImageView ivRedvIcon, ImageView ivTitleBack,
      ImageView ivTitleMore, ImageView ivUserLevelIcon, ImageView ivUserMedal,
      ConstraintLayout llAuthInfo, LinearLayout llFans, LinearLayout llFollow, LinearLayout llName,
      RecyclerView rvMedal, TabLayout tablayout, ConstraintLayout toolbar, TextView tvAuthName,
      TextView tvBarFollow, TextView tvBarUserName, TextView tvCreator, TextView tvFansNum,
      TextView tvFollow, TextView tvFollowNum, TextView tvIntro, TextView tvMedalTip,
      TextView tvUsername, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.barTablayout = barTablayout;
    this.clBarUser = clBarUser;
    this.clTitleUser = clTitleUser;
    this.groupAuthInfo = groupAuthInfo;
    this.groupCreatorInfo = groupCreatorInfo;
    this.groupTab = groupTab;
    this.ivAuthIcon = ivAuthIcon;
    this.ivAvatar = ivAvatar;
    this.ivBarUserIcon = ivBarUserIcon;
    this.ivBarUserMedal = ivBarUserMedal;
    this.ivCreatorIcon = ivCreatorIcon;
    this.ivHeadBg = ivHeadBg;
    this.ivRedvIcon = ivRedvIcon;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleMore = ivTitleMore;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.ivUserMedal = ivUserMedal;
    this.llAuthInfo = llAuthInfo;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llName = llName;
    this.rvMedal = rvMedal;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvAuthName = tvAuthName;
    this.tvBarFollow = tvBarFollow;
    this.tvBarUserName = tvBarUserName;
    this.tvCreator = tvCreator;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvIntro = tvIntro;
    this.tvMedalTip = tvMedalTip;
    this.tvUsername = tvUsername;
    this.vp = vp;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user_info into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root view.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
