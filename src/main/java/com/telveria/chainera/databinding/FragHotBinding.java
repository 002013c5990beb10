/*
 * Declares typed views for the frag_hot layout (a refresh layout, a RecyclerView, a FrameLayout
 * container, an AutoTextSwitcher and empty and no-network placeholders) and one bindable click
 * listener. A concrete subclass supplies the views through the protected constructor and
 * implements setOnClickListener. The static inflate and bind methods create or attach it for
 * R.layout.frag_hot, filling in DataBindingUtil's default component when none is passed.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;
import com.telveria.chainera.widget.AutoTextSwitcher;

public abstract class FragHotBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once, in the constructor.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flHot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final AutoTextSwitcher tsTop;

  @NonNull
  public final View viewNoNet;

  /**
   * Bindable so property-change callbacks can be notified; null until assigned.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Views arrive in this positional order; empty and viewNoNet share type View, so exchanging them
   * still compiles.
   */
  protected FragHotBinding(Object _bindingComponent, View _root, int _localFieldCount, View empty,
      FrameLayout flHot, RecyclerView recyclerview, SmartRefreshLayout srl, AutoTextSwitcher tsTop,
      View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flHot = flHot;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.tsTop = tsTop;
    this.viewNoNet = viewNoNet;
  }

  /**
   * The subclass decides which views use the listener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragHotBinding>inflateInternal(inflater, R.layout.frag_hot, root, attachToRoot, component);
  }

  @NonNull
  public static FragHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root.
    return ViewDataBinding.<FragHotBinding>inflateInternal(inflater, R.layout.frag_hot, null, false, component);
  }

  public static FragHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragHotBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a frag_hot inflation; the result is cast to this type.
    return (FragHotBinding)bind(component, view, R.layout.frag_hot);
  }
}
