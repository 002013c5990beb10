/*
 * Declares the views that the frag_column_inner layout exposes (a View named empty, a FrameLayout,
 * a Lottie animation view, a RecyclerView and a SmartRefreshLayout) and the static entry points
 * that produce a binding for that layout. Each inflate overload passes either the default
 * DataBindingComponent or the caller's component to ViewDataBinding.inflateInternal with
 * R.layout.frag_column_inner. Each bind overload wraps a view already inflated from that layout.
 * The fields are final and set once by the constructor, which a concrete subclass calls with views
 * it has located.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telveria.chainera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragColumnInnerBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches; the
   * views arrive in parameter order, not in the order they were found.
   */
  protected FragColumnInnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flContent, LottieAnimationView lavLoading,
      RecyclerView recyclerview, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flContent = flContent;
    this.lavLoading = lavLoading;
    this.recyclerview = recyclerview;
    this.srl = srl;
  }

  @NonNull
  public static FragColumnInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragColumnInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragColumnInnerBinding>inflateInternal(inflater, R.layout.frag_column_inner, root, attachToRoot, component);
  }

  @NonNull
  public static FragColumnInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragColumnInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragColumnInnerBinding>inflateInternal(inflater, R.layout.frag_column_inner, null, false, component);
  }

  public static FragColumnInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragColumnInnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated frag_column_inner layout.
    return (FragColumnInnerBinding)bind(component, view, R.layout.frag_column_inner);
  }
}
