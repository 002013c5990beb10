/*
 * Declares typed view fields for the frag_chain_news layout (a refresh layout, banner,
 * motion-layout header, three RecyclerViews, a loading animation and empty and no-network
 * placeholders) plus one bindable click listener. A subclass receives each view already cast from
 * its mapped array and implements setOnClickListener, which in FragChainNewsBindingImpl records
 * the listener and schedules a rebind. The static inflate and bind overloads route to
 * ViewDataBinding with R.layout.frag_chain_news, the non-deprecated ones supplying
 * DataBindingUtil's default component.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;
import com.telveria.chainera.widget.LoopTextView;
import com.youth.banner.Banner;

public abstract class FragChainNewsBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so callers can hold these
   * references for the binding's lifetime.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivPackUp;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final MotionLayout llTopView;

  @NonNull
  public final LoopTextView ltvTop;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView topRecyclerview;

  @NonNull
  public final TextView tvTopLabel;

  @NonNull
  public final View viewNoNet;

  /**
   * Bindable, so changes can be announced with notifyPropertyChanged; read through
   * getOnClickListener and written by the subclass setter.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Views arrive positionally, and recyclerview, rvTop and topRecyclerview share a type, so a
   * reordered super call still compiles but wires the wrong lists.
   */
  protected FragChainNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, View empty, FrameLayout flBanner, ImageView ivPackUp,
      LottieAnimationView lavLoading, MotionLayout llTopView, LoopTextView ltvTop,
      RecyclerView recyclerview, RecyclerView rvTop, SmartRefreshLayout srl,
      RecyclerView topRecyclerview, TextView tvTopLabel, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.empty = empty;
    this.flBanner = flBanner;
    this.ivPackUp = ivPackUp;
    this.lavLoading = lavLoading;
    this.llTopView = llTopView;
    this.ltvTop = ltvTop;
    this.recyclerview = recyclerview;
    this.rvTop = rvTop;
    this.srl = srl;
    this.topRecyclerview = topRecyclerview;
    this.tvTopLabel = tvTopLabel;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Abstract so the concrete binding can store the listener and also mark it dirty for the next
   * pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    // Returns null until a listener has been set.
    return mOnClickListener;
  }

  @NonNull
  public static FragChainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragChainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frag_chain_news, attaching it to root when attachToRoot is
    // true, and returns the binding for the new tree.
    return ViewDataBinding.<FragChainNewsBinding>inflateInternal(inflater, R.layout.frag_chain_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragChainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragChainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params are taken from a container and the root comes back
    // detached.
    return ViewDataBinding.<FragChainNewsBinding>inflateInternal(inflater, R.layout.frag_chain_news, null, false, component);
  }

  public static FragChainNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragChainNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a frag_chain_news inflation; the result is cast to this type.
    return (FragChainNewsBinding)bind(component, view, R.layout.frag_chain_news);
  }
}
