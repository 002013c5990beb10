/*
 * Holds typed references to the activity_my_collection views: a TabLayout, a ViewPager2, two
 * TextViews and the included title binding. Instances come from inflating the layout, or from
 * binding a view already inflated from it, through ViewDataBinding. The overloads without a
 * component fetch the default component and forward to the deprecated ones. A bindable click
 * listener lives here, and ActivityMyCollectionBindingImpl decides which views it reaches.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telveria.chainera.R;

public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayout;

  /**
   * Binding of the included title layout, so its views are reached through it rather than
   * directly.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvUnCollect;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The one listener shared by the clickable views; only the abstract setter changes it, so the
   * subclass sees every change.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Views come in already located; _localFieldCount, 1 in the subclass, sizes the base class's
   * observed-field table.
   */
  protected ActivityMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tablayout, LayoutTitleBinding title, TextView tvEdit, TextView tvUnCollect,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.title = title;
    this.tvEdit = tvEdit;
    this.tvUnCollect = tvUnCollect;
    this.vp = vp;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, R.layout.activity_my_collection, null, false, component);
  }

  public static ActivityMyCollectionBinding bind(@NonNull View view) {
    // The view must come from activity_my_collection, since the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCollectionBinding)bind(component, view, R.layout.activity_my_collection);
  }
}
