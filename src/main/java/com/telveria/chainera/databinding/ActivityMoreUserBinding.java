/*
 * Holds typed references to the views of the activity_more_user layout: an empty view, a
 * FrameLayout, a RecyclerView and the included title binding. The layout is inflated through
 * ViewDataBinding, or an existing view from it is bound, and the overloads without a component
 * fetch the default one and then forward. A bindable click listener is stored here, and the
 * subclass in ActivityMoreUserBindingImpl applies it to the views.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;

public abstract class ActivityMoreUserBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flNext;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The binding of the included title layout rather than a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  /**
   * One listener shared by the clickable views; it changes only through the abstract setter so the
   * subclass can mark it dirty.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount sizes the base class's list of observed fields; the subclass passes 1 for the
   * title binding.
   */
  protected ActivityMoreUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flNext, RecyclerView recyclerview, LayoutTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flNext = flNext;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityMoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreUserBinding>inflateInternal(inflater, R.layout.activity_more_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreUserBinding>inflateInternal(inflater, R.layout.activity_more_user, null, false, component);
  }

  public static ActivityMoreUserBinding bind(@NonNull View view) {
    // The view must come from activity_more_user, since the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreUserBinding)bind(component, view, R.layout.activity_more_user);
  }
}
