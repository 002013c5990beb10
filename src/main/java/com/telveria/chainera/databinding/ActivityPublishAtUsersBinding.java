/*
 * Abstract binding for the activity_publish_at_users layout. It exposes final references to five
 * views: a search field, a title frame, a back image, a tab strip and a pager. It also holds one
 * bindable click-listener variable. A subclass locates the views, passes them to the constructor
 * and implements the listener setter. The static inflate and bind overloads mirror those of the
 * other bindings, passing the default component when none is given, and always use
 * R.layout.activity_publish_at_users.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telveria.chainera.R;

public abstract class ActivityPublishAtUsersBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Only the subclass setter writes this. getOnClickListener reads it back, and the subclass's
   * rebind pass applies it to ivTitleBack.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The view arguments arrive already cast by the subclass from its mapBindings array.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityPublishAtUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FrameLayout flTitle, ImageView ivTitleBack, TabLayout tablayout,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flTitle = flTitle;
    this.ivTitleBack = ivTitleBack;
    this.tablayout = tablayout;
    this.vp = vp;
  }

  /**
   * Implementations are expected to store the listener, mark it dirty and schedule a rebind.
   * Nothing reaches the views until that rebind runs.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityPublishAtUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishAtUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag straight through with this layout id.
    return ViewDataBinding.<ActivityPublishAtUsersBinding>inflateInternal(inflater, R.layout.activity_publish_at_users, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishAtUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishAtUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, for callers that add the root view themselves.
    return ViewDataBinding.<ActivityPublishAtUsersBinding>inflateInternal(inflater, R.layout.activity_publish_at_users, null, false, component);
  }

  public static ActivityPublishAtUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishAtUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the helper returns the binding registered for this layout.
    return (ActivityPublishAtUsersBinding)bind(component, view, R.layout.activity_publish_at_users);
  }
}
