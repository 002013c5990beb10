/*
 * Typed handle for frag_mypublish_post, holding the empty-state view, the parent FrameLayout, the
 * list, its refresh container and the no-network view, plus a bindable click listener. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.frag_mypublish_post. A subclass
 * constructor supplies the views, and this constructor only stores them.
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

import com.telveria.chainera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragMypublishPostBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  /**
   * Unlike the other collection-style bindings, this layout gives its FrameLayout an id, so it has
   * a public field instead of a private slot.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View viewNoNet;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass must pass the views in exactly this order. empty and viewNoNet are both plain
   * View, so swapping them would compile but bind the wrong views.
   */
  protected FragMypublishPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flParent, RecyclerView recyclerview, SmartRefreshLayout srl,
      View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flParent = flParent;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Implementations decide whether a new listener marks bindings dirty or is only stored.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragMypublishPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragMypublishPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; otherwise a non-null root only
    // supplies layout params.
    return ViewDataBinding.<FragMypublishPostBinding>inflateInternal(inflater, R.layout.frag_mypublish_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragMypublishPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragMypublishPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout params until it is attached.
    return ViewDataBinding.<FragMypublishPostBinding>inflateInternal(inflater, R.layout.frag_mypublish_post, null, false, component);
  }

  public static FragMypublishPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMypublishPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from frag_mypublish_post, and the result of the static bind is cast to
    // this type.
    return (FragMypublishPostBinding)bind(component, view, R.layout.frag_mypublish_post);
  }
}
