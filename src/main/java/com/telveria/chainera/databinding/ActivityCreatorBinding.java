/*
 * Typed holder for the activity_creator layout. It keeps final references to a search image, a tab
 * strip, an included title binding and a pager, plus one bindable click listener. The static
 * inflate and bind methods build an instance for that layout resource. The setter is abstract, so
 * storing the listener and pushing it to the views is left to the subclass; callers inflate or
 * bind first and then set the listener.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telveria.chainera.R;

public abstract class ActivityCreatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout tablayout;

  /**
   * The included title layout is reached through its own binding object, so its views and
   * variables are set through that object, not directly.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Written by the subclass setter and read back by getOnClickListener; it stays null until a
   * listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount tells the base class how many observed child objects this binding tracks.
   */
  protected ActivityCreatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearch, TabLayout tablayout, LayoutTitleBinding title, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.tablayout = tablayout;
    this.title = title;
    this.vp = vp;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. With attachToRoot true, the new tree is added under root;
    // with false, root only lends layout parameters.
    return ViewDataBinding.<ActivityCreatorBinding>inflateInternal(inflater, R.layout.activity_creator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivityCreatorBinding>inflateInternal(inflater, R.layout.activity_creator, null, false, component);
  }

  public static ActivityCreatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one; the cast expects the view to be the
    // root of activity_creator.
    return (ActivityCreatorBinding)bind(component, view, R.layout.activity_creator);
  }
}
