/*
 * Declares the typed binding for the activity_plate_post layout: a FrameLayout content area, an
 * included title layout and one bindable click listener. Each static inflate and bind method ends
 * in ViewDataBinding, which builds the concrete subclass for R.layout.activity_plate_post. That
 * subclass fills the fields through the protected constructor and implements setOnClickListener.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.telveria.chainera.R;

public abstract class ActivityPlatePostBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Backing field for the bindable listener. Only the subclass setter writes it, and it reads null
   * until set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Receives the views the subclass has already located. The subclass shown passes one local
   * field, for the title.
   */
  protected ActivityPlatePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, LayoutTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.title = title;
  }

  /**
   * The subclass stores the listener, sets its dirty bit and schedules a rebind that hands it to
   * the title layout.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityPlatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_plate_post against root. With attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityPlatePostBinding>inflateInternal(inflater, R.layout.activity_plate_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the tree detached, with no parent and no layout params from one.
    return ViewDataBinding.<ActivityPlatePostBinding>inflateInternal(inflater, R.layout.activity_plate_post, null, false, component);
  }

  public static ActivityPlatePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlatePostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_plate_post.
    return (ActivityPlatePostBinding)bind(component, view, R.layout.activity_plate_post);
  }
}
