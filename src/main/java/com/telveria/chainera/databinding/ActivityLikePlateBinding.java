/*
 * Exposes the three views of the activity_like_plate layout (a done button, a list and a title
 * text) and one bindable click listener, with static inflate and bind factories for that layout. A
 * subclass implements setOnClickListener and wires the stored listener to btnDone when it rebinds.
 * The factories that take no component use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;

public abstract class ActivityLikePlateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A plain TextView here, not an included binding.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass passes these views already cast; _localFieldCount is the number of observed
   * fields.
   */
  protected ActivityLikePlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDone, RecyclerView recyclerview, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityLikePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLikePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_like_plate; root supplies layout params and receives the view
    // only if attachToRoot is true.
    return ViewDataBinding.<ActivityLikePlateBinding>inflateInternal(inflater, R.layout.activity_like_plate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLikePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLikePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching; the caller must add the root view.
    return ViewDataBinding.<ActivityLikePlateBinding>inflateInternal(inflater, R.layout.activity_like_plate, null, false, component);
  }

  public static ActivityLikePlateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLikePlateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from activity_like_plate; the binding found for it is cast to this
    // type.
    return (ActivityLikePlateBinding)bind(component, view, R.layout.activity_like_plate);
  }
}
