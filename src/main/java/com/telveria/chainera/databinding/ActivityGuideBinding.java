/*
 * Typed holder for the activity_guide layout: two text views and a ViewPager2, with no bindable
 * variables and no included layouts. The static inflate and bind methods create an instance for
 * that resource. Since nothing is bound, callers wire the views through these fields themselves.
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
import androidx.viewpager2.widget.ViewPager2;

import com.telveria.chainera.R;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStart;

  /**
   * Filled once from the mapped view tree and never reassigned, like the other fields.
   */
  @NonNull
  public final ViewPager2 vp;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing here is observed.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSkip, TextView tvStart, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSkip = tvSkip;
    this.tvStart = tvStart;
    this.vp = vp;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; with attachToRoot false, root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds already inflated views; the cast expects the root of activity_guide.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
