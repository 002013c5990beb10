/*
 * Gives typed access to the frag_column layout, exposing a TabLayout and a ViewPager2 with no
 * bindable variables. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.frag_column, and the bind overloads cast the binding made for an existing view of that
 * layout; the shorter forms fill in DataBindingUtil's default component.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telveria.chainera.R;

public abstract class FragColumnBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The tabs and pager arrive already cast from the subclass's mapped array and are stored once,
   * never reassigned.
   */
  protected FragColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tablayout, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.vp = vp;
  }

  @NonNull
  public static FragColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragColumnBinding>inflateInternal(inflater, R.layout.frag_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached: the caller adds the returned root to a parent itself.
    return ViewDataBinding.<FragColumnBinding>inflateInternal(inflater, R.layout.frag_column, null, false, component);
  }

  public static FragColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a frag_column layout; the binding found is cast to this type.
    return (FragColumnBinding)bind(component, view, R.layout.frag_column);
  }
}
