/*
 * Gives screen code direct references to the six TextViews of layout_integral_tip, tvTip1 through
 * tvTip6, with no bindable variables. Every inflate and bind helper reaches ViewDataBinding with
 * the same layout resource. LayoutIntegralTipBindingImpl builds the instance and fills the fields
 * through the protected constructor.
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

public abstract class LayoutIntegralTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final TextView tvTip5;

  @NonNull
  public final TextView tvTip6;

  /**
   * Takes the six text views in numeric order. The subclass passes them from slots 1 to 6 with a
   * local field count of 0.
   */
  protected LayoutIntegralTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTip1, TextView tvTip2, TextView tvTip3, TextView tvTip4, TextView tvTip5,
      TextView tvTip6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTip6 = tvTip6;
  }

  /**
   * Uses the default component. When root is given it supplies layout parameters for the inflated
   * view, and it becomes the parent only if attachToRoot is true.
   */
  @NonNull
  public static LayoutIntegralTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends in inflateInternal with R.layout.layout_integral_tip.
   */
  @NonNull
  @Deprecated
  public static LayoutIntegralTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralTipBinding>inflateInternal(inflater, R.layout.layout_integral_tip, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static LayoutIntegralTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIntegralTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralTipBinding>inflateInternal(inflater, R.layout.layout_integral_tip, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_integral_tip rather than creating new views.
   */
  public static LayoutIntegralTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIntegralTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutIntegralTipBinding)bind(component, view, R.layout.layout_integral_tip);
  }
}
