/*
 * Abstract binding for the activity_question layout. It exposes final references to a LinearLayout
 * toolbar, a search image, a back image, a tab strip and a pager, along with one bindable
 * click-listener variable. A subclass locates the views and implements the listener setter, and
 * the getter returns the stored value. The static inflate and bind overloads mirror those of the
 * other bindings, passing the default component when none is given, and always use
 * R.layout.activity_question.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telveria.chainera.R;

public abstract class ActivityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flToolbar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Only a subclass setter writes this field. getOnClickListener returns it, and it is null until
   * a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive already cast by the subclass, in this parameter order. _localFieldCount is
   * the number of observable fields the subclass watches.
   */
  protected ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flToolbar, ImageView ivSearch, ImageView ivTitleBack, TabLayout tablayout,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flToolbar = flToolbar;
    this.ivSearch = ivSearch;
    this.ivTitleBack = ivTitleBack;
    this.tablayout = tablayout;
    this.vp = vp;
  }

  /**
   * Implementations are expected to store the listener and schedule a rebind. The views change
   * only when that pass runs.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag pass straight through with R.layout.activity_question.
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, leaving the root detached for the caller to place.
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, null, false, component);
  }

  public static ActivityQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the helper returns the binding registered for activity_question.
    return (ActivityQuestionBinding)bind(component, view, R.layout.activity_question);
  }
}
