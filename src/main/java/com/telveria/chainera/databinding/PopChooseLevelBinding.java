/*
 * Binding base for pop_choose_level with no view fields or variables. The static helpers inflate
 * or bind that layout through ViewDataBinding, and PopChooseLevelBindingImpl provides the
 * instance.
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

public abstract class PopChooseLevelBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observable fields.
   */
  protected PopChooseLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. root supplies layout parameters and receives the view only when
   * attachToRoot is true.
   */
  @NonNull
  public static PopChooseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload converges on inflateInternal with R.layout.pop_choose_level.
   */
  @NonNull
  @Deprecated
  public static PopChooseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopChooseLevelBinding>inflateInternal(inflater, R.layout.pop_choose_level, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static PopChooseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopChooseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopChooseLevelBinding>inflateInternal(inflater, R.layout.pop_choose_level, null, false, component);
  }

  /**
   * For a view tree already inflated from pop_choose_level.
   */
  public static PopChooseLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopChooseLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopChooseLevelBinding)bind(component, view, R.layout.pop_choose_level);
  }
}
