/*
 * Abstract binding for R.layout.activity_update that exposes its views as final fields, including
 * a nested LayoutTitleBinding for the included title bar. It also holds the bindable click
 * listener, which a subclass must apply to the views. The static inflate and bind methods either
 * inflate the layout or attach to an already inflated view, and the short overloads fill in the
 * default binding component from DataBindingUtil.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class ActivityUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llVersionCheck;

  /**
   * Binding of the included title layout rather than a plain view; ActivityUpdateBindingImpl feeds
   * it the same click listener through setOnClick.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewCircle;

  /**
   * Protected so that the subclass's setOnClickListener can store into it; getOnClickListener
   * reads it back unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount tells the base class how many observed fields to track;
   * ActivityUpdateBindingImpl passes 1 here, for the title binding.
   */
  protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llVersionCheck, LayoutTitleBinding title, TextView tvVersion,
      TextView tvVersionName, View viewCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVersionCheck = llVersionCheck;
    this.title = title;
    this.tvVersion = tvVersion;
    this.tvVersionName = tvVersionName;
    this.viewCircle = viewCircle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for the inflated tree.
    return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater, R.layout.activity_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater, R.layout.activity_update, null, false, component);
  }

  public static ActivityUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast assumes
    // the view really came from R.layout.activity_update.
    return (ActivityUpdateBinding)bind(component, view, R.layout.activity_update);
  }
}
