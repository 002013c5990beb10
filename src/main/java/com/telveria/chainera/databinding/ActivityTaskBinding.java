/*
 * Gives typed access to the activity_task layout: final references to its views, a nested binding
 * for the included tip layout, and one bindable click listener whose setter is left abstract. The
 * static inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_task. The shorter overloads substitute DataBindingUtil's default component.
 * Callers get an instance from a factory, then call setOnClickListener. getOnClickListener only
 * reads back the stored field.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;

public abstract class ActivityTaskBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final LayoutIntegralTipBinding llIntegralTip;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvSignin;

  /**
   * Observable property backing getOnClickListener; only the subclass setter writes it, so the
   * getter returns null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Only stores the references in the order given; _localFieldCount tells ViewDataBinding how many
   * observed fields the subclass tracks.
   */
  protected ActivityTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flToolbar, ImageView ivTitleBack,
      LayoutIntegralTipBinding llIntegralTip, RecyclerView recyclerview, TextView tvSignin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flToolbar = flToolbar;
    this.ivTitleBack = ivTitleBack;
    this.llIntegralTip = llIntegralTip;
    this.recyclerview = recyclerview;
    this.tvSignin = tvSignin;
  }

  /**
   * An implementation is expected to store the value in mOnClickListener and schedule a rebind so
   * the listener reaches the views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics: with true the inflated tree is added
    // to root, with false root can still supply layout parameters.
    return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, null, false, component);
  }

  public static ActivityTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_task; the cast assumes the view really came from
    // that layout.
    return (ActivityTaskBinding)bind(component, view, R.layout.activity_task);
  }
}
