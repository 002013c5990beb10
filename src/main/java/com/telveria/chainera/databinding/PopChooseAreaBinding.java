/*
 * Binding base for pop_choose_area with no view fields or variables. Its static helpers inflate or
 * bind that layout through ViewDataBinding, and PopChooseAreaBindingImpl supplies the instance.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class PopChooseAreaBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observable fields.
   */
  protected PopChooseAreaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. root supplies layout parameters and is the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static PopChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here with R.layout.pop_choose_area.
   */
  @NonNull
  @Deprecated
  public static PopChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopChooseAreaBinding>inflateInternal(inflater, R.layout.pop_choose_area, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no container.
   */
  @NonNull
  public static PopChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopChooseAreaBinding>inflateInternal(inflater, R.layout.pop_choose_area, null, false, component);
  }

  /**
   * For a view tree that already came from pop_choose_area.
   */
  public static PopChooseAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopChooseAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopChooseAreaBinding)bind(component, view, R.layout.pop_choose_area);
  }
}
