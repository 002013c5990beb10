/*
 * Exposes the five TextViews of pop_common (tvTitle, tvContent, tvCancel, tvSure and tvSingleSure)
 * as final fields, with no bindable variables. The inflate and bind helpers all pass
 * R.layout.pop_common to ViewDataBinding.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class PopCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSingleSure;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are assigned in parameter order. A subclass must pass each view in the matching
   * position, because all five share the TextView type and a swap would still compile.
   */
  protected PopCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvContent, TextView tvSingleSure, TextView tvSure,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSingleSure = tvSingleSure;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. root supplies layout parameters and becomes the parent when
   * attachToRoot is true.
   */
  @NonNull
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflation path ends in inflateInternal for pop_common.
   */
  @NonNull
  @Deprecated
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCommonBinding>inflateInternal(inflater, R.layout.pop_common, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the view.
   */
  @NonNull
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopCommonBinding>inflateInternal(inflater, R.layout.pop_common, null, false, component);
  }

  /**
   * Binds an existing view tree from pop_common instead of inflating one.
   */
  public static PopCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopCommonBinding)bind(component, view, R.layout.pop_common);
  }
}
