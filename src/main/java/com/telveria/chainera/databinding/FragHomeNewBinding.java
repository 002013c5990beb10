/*
 * Typed view holder for frag_home_new (a root FrameLayout, message and sign-in icons, a
 * message-count label, a search view, tabs, a ViewPager2 and a no-network placeholder) plus one
 * bindable click listener. A concrete subclass hands in the views and implements
 * setOnClickListener. The inflate and bind overloads all resolve to R.layout.frag_home_new through
 * ViewDataBinding, using DataBindingUtil's default component unless one is supplied.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telveria.chainera.R;

public abstract class FragHomeNewBinding extends ViewDataBinding {
  /**
   * flParent is the layout's root view, taken from slot 0 in FragHomeNewBindingImpl.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSignin;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final View vSearch;

  @NonNull
  public final View viewNoNet;

  @NonNull
  public final ViewPager2 vp;

  /**
   * One listener shared by several views; null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * ivMsg and ivSignin share a type, as do vSearch and viewNoNet, so a reordered super call still
   * compiles.
   */
  protected FragHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flParent, ImageView ivMsg, ImageView ivSignin, TabLayout tablayout,
      TextView tvMsgNum, View vSearch, View viewNoNet, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
    this.ivMsg = ivMsg;
    this.ivSignin = ivSignin;
    this.tablayout = tablayout;
    this.tvMsgNum = tvMsgNum;
    this.vSearch = vSearch;
    this.viewNoNet = viewNoNet;
    this.vp = vp;
  }

  /**
   * Implementations store the listener and arrange for the views to receive it.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragHomeNewBinding>inflateInternal(inflater, R.layout.frag_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller attaches the returned root.
    return ViewDataBinding.<FragHomeNewBinding>inflateInternal(inflater, R.layout.frag_home_new, null, false, component);
  }

  public static FragHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a frag_home_new inflation.
    return (FragHomeNewBinding)bind(component, view, R.layout.frag_home_new);
  }
}
