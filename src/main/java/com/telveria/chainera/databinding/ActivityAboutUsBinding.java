/*
 * Holds typed references to the views of the activity_about_us layout, plus one bindable click
 * listener. Each inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_about_us. When no component is given, the factories pass DataBindingUtil's
 * default component. The object returned is a subclass such as ActivityAboutUsBindingImpl, which
 * fills these final fields through the protected constructor and implements the abstract
 * setOnClickListener.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A nested binding for the included title layout rather than a plain view. The subclass hands it
   * the listener through the title binding's own setOnClick setter.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgent;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Every view argument must already be resolved from the inflated root. _localFieldCount tells
   * the base class how many observable fields this binding tracks.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, RecyclerView recyclerview, LayoutTitleBinding title, TextView tvAppName,
      TextView tvCopyright, TextView tvPrivacy, TextView tvUserAgent, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.recyclerview = recyclerview;
    this.title = title;
    this.tvAppName = tvAppName;
    this.tvCopyright = tvCopyright;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgent = tvUserAgent;
    this.tvVersion = tvVersion;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Expects the root of an already inflated activity_about_us layout and casts the base class's
   * result to this type.
   */
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
