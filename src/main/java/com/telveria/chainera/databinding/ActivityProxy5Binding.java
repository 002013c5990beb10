/*
 * Gives typed access to the activity_proxy5 layout through static inflate and bind methods, and
 * declares no view fields and no variables. The overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and pass it on. The overloads with a component call the
 * ViewDataBinding helpers with R.layout.activity_proxy5, so every path builds the binding for that
 * one layout.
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

public abstract class ActivityProxy5Binding extends ViewDataBinding {
  protected ActivityProxy5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityProxy5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProxy5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent and attach flag go through unchanged, so a false attachToRoot still lets
    // the parent supply layout params without the new view being added to it.
    return ViewDataBinding.<ActivityProxy5Binding>inflateInternal(inflater, R.layout.activity_proxy5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProxy5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProxy5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the inflated view stays detached, and its layout
    // params are not resolved against any container.
    return ViewDataBinding.<ActivityProxy5Binding>inflateInternal(inflater, R.layout.activity_proxy5, null, false, component);
  }

  public static ActivityProxy5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProxy5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the helper returns the binding registered for activity_proxy5.
    return (ActivityProxy5Binding)bind(component, view, R.layout.activity_proxy5);
  }
}
