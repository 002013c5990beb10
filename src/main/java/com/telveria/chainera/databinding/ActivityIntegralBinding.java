/*
 * Exposes the views of the activity_integral layout as final fields, along with one bindable click
 * listener, and offers static inflate and bind factories for that layout. The views include three
 * score TextViews, a task button area (flDoTask and tvDoTask), a refresh container that wraps the
 * list, and toolbar, which is the binding of an included title layout. A subclass supplies
 * setOnClickListener and decides which views receive the listener. The factories that take no
 * component delegate to the deprecated ones with DataBindingUtil's default component.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;

public abstract class ActivityIntegralBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flDoTask;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * A nested binding, not a plain view; the title layout's own setters, such as setOnClick, are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding toolbar;

  @NonNull
  public final TextView tvDayIntegral;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMaxIntegral;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Views arrive already located and cast by the subclass, in the order of this parameter list.
   */
  protected ActivityIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flDoTask, RecyclerView recyclerview, SmartRefreshLayout srl,
      LayoutTitleBinding toolbar, TextView tvDayIntegral, TextView tvDoTask, TextView tvIntegral,
      TextView tvMaxIntegral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flDoTask = flDoTask;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.toolbar = toolbar;
    this.tvDayIntegral = tvDayIntegral;
    this.tvDoTask = tvDoTask;
    this.tvIntegral = tvIntegral;
    this.tvMaxIntegral = tvMaxIntegral;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_integral and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityIntegralBinding>inflateInternal(inflater, R.layout.activity_integral, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller places the returned root view.
    return ViewDataBinding.<ActivityIntegralBinding>inflateInternal(inflater, R.layout.activity_integral, null, false, component);
  }

  public static ActivityIntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_integral; the binding found for it is cast to this
    // type.
    return (ActivityIntegralBinding)bind(component, view, R.layout.activity_integral);
  }
}
