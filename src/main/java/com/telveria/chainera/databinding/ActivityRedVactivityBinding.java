/*
 * Declares the typed holder for the activity_red_vactivity layout: an edit text, images, linear
 * layouts and text views as public final fields. It also holds title, a nested LayoutTitleBinding
 * for an included layout rather than a view. One click listener is exposed as a bindable property
 * whose setter the subclass implements. The static inflate and bind overloads create or attach an
 * instance, using DataBindingUtil's default component unless one is passed.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class ActivityRedVactivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etExpertiseArea;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llAuthInfo;

  @NonNull
  public final LinearLayout llResult;

  /**
   * A nested binding object, not a view. The subclass registers it so that its changes and pending
   * bindings run together with this one.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemind1;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvReupload;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Null until set; only the subclass setter writes it, and the getter returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores the references unchecked; title arrives already constructed from the mapped array.
   */
  protected ActivityRedVactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etExpertiseArea, ImageView iv1, ImageView ivResult, LinearLayout llAuthInfo,
      LinearLayout llResult, LayoutTitleBinding title, TextView tvReason, TextView tvRemind1,
      TextView tvResult, TextView tvReupload, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etExpertiseArea = etExpertiseArea;
    this.iv1 = iv1;
    this.ivResult = ivResult;
    this.llAuthInfo = llAuthInfo;
    this.llResult = llResult;
    this.title = title;
    this.tvReason = tvReason;
    this.tvRemind1 = tvRemind1;
    this.tvResult = tvResult;
    this.tvReupload = tvReupload;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout params.
   */
  @NonNull
  public static ActivityRedVactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedVactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedVactivityBinding>inflateInternal(inflater, R.layout.activity_red_vactivity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static ActivityRedVactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedVactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRedVactivityBinding>inflateInternal(inflater, R.layout.activity_red_vactivity, null, false, component);
  }

  public static ActivityRedVactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_red_vactivity.
   */
  @Deprecated
  public static ActivityRedVactivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRedVactivityBinding)bind(component, view, R.layout.activity_red_vactivity);
  }
}
