/*
 * Holds typed references to the views of the activity_pay_success layout: the included title
 * binding and six TextViews for the back action, the column link, order number, pay time, pay type
 * and price, plus one bindable click listener. The static inflate and bind methods create an
 * instance through ViewDataBinding, each naming R.layout.activity_pay_success. setOnClickListener
 * is left to the concrete subclass, which decides when the listener reaches the views.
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

import com.telveria.chainera.R;

public abstract class ActivityPaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMyColumn;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPrice;

  /**
   * Backing field for the listener variable. The subclass setter writes it, and getOnClickListener
   * returns it unchanged, so it is null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observed fields in the subclass. The title and TextView
   * arguments come already resolved from the inflated layout.
   */
  protected ActivityPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding title, TextView tvBack, TextView tvMyColumn, TextView tvOrderNo,
      TextView tvPayTime, TextView tvPayType, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvBack = tvBack;
    this.tvMyColumn = tvMyColumn;
    this.tvOrderNo = tvOrderNo;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Supplies the default DataBindingComponent. When attachToRoot is true the new tree is added
   * under root.
   */
  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and no root layout params apply.
   */
  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_pay_success instead of inflating a new
   * one.
   */
  public static ActivityPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaySuccessBinding)bind(component, view, R.layout.activity_pay_success);
  }
}
