/*
 * Declares the binding for the activity_proxy4 layout, which exposes no views and no variables.
 * Each inflate and bind overload ends in ViewDataBinding, which builds the concrete subclass for
 * R.layout.activity_proxy4. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityProxy4Binding extends ViewDataBinding {
  /**
   * The subclass passes zero, because it observes no child objects.
   */
  protected ActivityProxy4Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityProxy4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProxy4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated tree.
    return ViewDataBinding.<ActivityProxy4Binding>inflateInternal(inflater, R.layout.activity_proxy4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProxy4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProxy4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the tree detached, with no parent and no layout params from one.
    return ViewDataBinding.<ActivityProxy4Binding>inflateInternal(inflater, R.layout.activity_proxy4, null, false, component);
  }

  public static ActivityProxy4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProxy4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_proxy4.
    return (ActivityProxy4Binding)bind(component, view, R.layout.activity_proxy4);
  }
}
