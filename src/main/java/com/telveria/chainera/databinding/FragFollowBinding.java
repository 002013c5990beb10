/*
 * Declares typed views for the frag_follow layout (a refresh layout, two RecyclerViews, a loading
 * animation, a TextView header and empty and no-network placeholders) together with one bindable
 * click listener. A concrete subclass passes each view in constructor order and implements
 * setOnClickListener. The static inflate and bind overloads create or attach that binding for
 * R.layout.frag_follow, using DataBindingUtil's default component unless one is given.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;

public abstract class FragFollowBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, in the constructor.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvMyFollow;

  @NonNull
  public final View viewNoNet;

  /**
   * Null until the subclass setter assigns it; getOnClickListener reads it directly.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * recyclerview and rvFollow share a type, so exchanging them in a super call compiles but binds
   * the wrong lists.
   */
  protected FragFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, LottieAnimationView lavLoading, RecyclerView recyclerview, RecyclerView rvFollow,
      SmartRefreshLayout srl, TextView tvMyFollow, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.lavLoading = lavLoading;
    this.recyclerview = recyclerview;
    this.rvFollow = rvFollow;
    this.srl = srl;
    this.tvMyFollow = tvMyFollow;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Implementations choose which views receive the listener and when the change is applied.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragFollowBinding>inflateInternal(inflater, R.layout.frag_follow, root, attachToRoot, component);
  }

  @NonNull
  public static FragFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is unattached.
    return ViewDataBinding.<FragFollowBinding>inflateInternal(inflater, R.layout.frag_follow, null, false, component);
  }

  public static FragFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a frag_follow inflation.
    return (FragFollowBinding)bind(component, view, R.layout.frag_follow);
  }
}
