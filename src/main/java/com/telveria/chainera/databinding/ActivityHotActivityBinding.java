/*
 * Exposes the views of the activity_hot_activity layout as final fields, plus one bindable click
 * listener, and offers static factories that inflate or bind that layout. A subclass must supply
 * setOnClickListener, which stores the listener and passes it into the included title binding;
 * getOnClickListener only reads the stored value. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads that do.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;

public abstract class ActivityHotActivityBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final View viewNoNet;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Receives views the subclass has already located in the inflated layout; _localFieldCount tells
   * ViewDataBinding how many observed fields it must track.
   */
  protected ActivityHotActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, RecyclerView recyclerview, SmartRefreshLayout srl, LayoutTitleBinding title,
      View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.title = title;
    this.viewNoNet = viewNoNet;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_hot_activity using root for layout params,
    // attaches it only when attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<ActivityHotActivityBinding>inflateInternal(inflater, R.layout.activity_hot_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityHotActivityBinding>inflateInternal(inflater, R.layout.activity_hot_activity, null, false, component);
  }

  public static ActivityHotActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_hot_activity; the binding found for it is cast to this
    // type.
    return (ActivityHotActivityBinding)bind(component, view, R.layout.activity_hot_activity);
  }
}
