/*
 * Declares the views of the frag_creator layout (a View named empty, a RecyclerView, a
 * SmartRefreshLayout and the View viewNoNet) along with one bindable click-listener property. The
 * inflate overloads inflate R.layout.frag_creator through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view already inflated from that layout, with or without an explicit
 * DataBindingComponent. The listener is written through the abstract setOnClickListener and read
 * back by getOnClickListener from mOnClickListener.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragCreatorBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View viewNoNet;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Only stores references; _localFieldCount tells ViewDataBinding how many observable fields the
   * subclass tracks.
   */
  protected FragCreatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, RecyclerView recyclerview, SmartRefreshLayout srl, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.viewNoNet = viewNoNet;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * This class only holds the field; a concrete subclass decides how and when the listener reaches
   * the views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static FragCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, and the binding is returned
    // either way.
    return ViewDataBinding.<FragCreatorBinding>inflateInternal(inflater, R.layout.frag_creator, root, attachToRoot, component);
  }

  @NonNull
  public static FragCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragCreatorBinding>inflateInternal(inflater, R.layout.frag_creator, null, false, component);
  }

  public static FragCreatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCreatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated frag_creator layout.
    return (FragCreatorBinding)bind(component, view, R.layout.frag_creator);
  }
}
