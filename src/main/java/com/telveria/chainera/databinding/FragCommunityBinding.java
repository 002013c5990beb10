/*
 * Declares the views of the frag_community layout together with one bindable click-listener
 * property. The views are a FrameLayout flParent, the ImageViews ivMenu, ivMsg, ivSearch and
 * ivSignin, a LinearLayout llTabMenu, a NumTabLayout, a TextView, the Views vSearch and viewNoNet,
 * and a ViewPager2. Callers obtain an instance through the inflate overloads, which inflate
 * R.layout.frag_community, or the bind overloads, which wrap an existing view; both end in
 * ViewDataBinding helpers. The listener is written through the abstract setOnClickListener, whose
 * subclass stores it in mOnClickListener and schedules the views to pick it up, while
 * getOnClickListener just reads that field.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telveria.chainera.R;
import com.telveria.chainera.widget.NumTabLayout;

public abstract class FragCommunityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSignin;

  @NonNull
  public final LinearLayout llTabMenu;

  @NonNull
  public final NumTabLayout tablayout;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final View vSearch;

  @NonNull
  public final View viewNoNet;

  @NonNull
  public final ViewPager2 vp;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Only stores references; the order of the view parameters is the order the subclass passes its
   * mapped views in.
   */
  protected FragCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flParent, ImageView ivMenu, ImageView ivMsg, ImageView ivSearch,
      ImageView ivSignin, LinearLayout llTabMenu, NumTabLayout tablayout, TextView tvMsgNum,
      View vSearch, View viewNoNet, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
    this.ivMenu = ivMenu;
    this.ivMsg = ivMsg;
    this.ivSearch = ivSearch;
    this.ivSignin = ivSignin;
    this.llTabMenu = llTabMenu;
    this.tablayout = tablayout;
    this.tvMsgNum = tvMsgNum;
    this.vSearch = vSearch;
    this.viewNoNet = viewNoNet;
    this.vp = vp;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * The subclass stores the listener, marks it dirty and requests a rebind, so the views receive
   * it only on the next binding pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static FragCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false the inflater can use root's layout params without adding
    // the new view to it.
    return ViewDataBinding.<FragCommunityBinding>inflateInternal(inflater, R.layout.frag_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragCommunityBinding>inflateInternal(inflater, R.layout.frag_community, null, false, component);
  }

  public static FragCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated frag_community layout.
    return (FragCommunityBinding)bind(component, view, R.layout.frag_community);
  }
}
