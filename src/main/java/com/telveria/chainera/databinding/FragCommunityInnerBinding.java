/*
 * Declares the views of the frag_community_inner layout plus one bindable click-listener property.
 * The views are a Banner, a ConstraintLayout clHotBanner, the ImageViews ivHotAct, ivQuestion and
 * ivRankList, a LinearLayout llHot, two RecyclerViews, a SmartRefreshLayout, a Lottie animation
 * view and the Views empty and viewNoNet. Instances come from the inflate overloads, which inflate
 * R.layout.frag_community_inner through ViewDataBinding.inflateInternal, or from the bind
 * overloads, which attach to a view already inflated from that layout. The listener is set through
 * the abstract setOnClickListener, which the subclass implements by storing it in mOnClickListener
 * and scheduling a binding pass, and getOnClickListener returns the stored value.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telveria.chainera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragCommunityInnerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clHotBanner;

  @NonNull
  public final View empty;

  @NonNull
  public final ImageView ivHotAct;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRankList;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View viewNoNet;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Only stores references; the subclass supplies views in this parameter order, and
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected FragCommunityInnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout clHotBanner, View empty, ImageView ivHotAct,
      ImageView ivQuestion, ImageView ivRankList, LottieAnimationView lavLoading,
      LinearLayout llHot, RecyclerView recyclerview, RecyclerView rvTop,
      SmartRefreshLayout srl, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clHotBanner = clHotBanner;
    this.empty = empty;
    this.ivHotAct = ivHotAct;
    this.ivQuestion = ivQuestion;
    this.ivRankList = ivRankList;
    this.lavLoading = lavLoading;
    this.llHot = llHot;
    this.recyclerview = recyclerview;
    this.rvTop = rvTop;
    this.srl = srl;
    this.viewNoNet = viewNoNet;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * The subclass's implementation also requests a rebind, so the listener reaches the views on the
   * next binding pass, not during this call.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static FragCommunityInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCommunityInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the new binding; with attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<FragCommunityInnerBinding>inflateInternal(inflater, R.layout.frag_community_inner, root, attachToRoot, component);
  }

  @NonNull
  public static FragCommunityInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCommunityInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragCommunityInnerBinding>inflateInternal(inflater, R.layout.frag_community_inner, null, false, component);
  }

  public static FragCommunityInnerBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCommunityInnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated frag_community_inner layout.
    return (FragCommunityInnerBinding)bind(component, view, R.layout.frag_community_inner);
  }
}
