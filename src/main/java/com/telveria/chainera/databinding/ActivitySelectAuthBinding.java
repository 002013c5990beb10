/*
 * Binds the activity_select_auth layout to typed fields: three FrameLayout entries, a back
 * ImageView and three status TextViews, plus one bindable click listener. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_select_auth, so the object returned is the concrete subclass registered for
 * that layout. Callers then hand a single listener to setOnClickListener, and the subclass applies
 * it to the clickable views when bindings run.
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

import com.telveria.chainera.R;

public abstract class ActivitySelectAuthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCompanyAuth;

  @NonNull
  public final FrameLayout flStudentAuth;

  @NonNull
  public final FrameLayout flTeacherAuth;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvCompanyAuthStatus;

  @NonNull
  public final TextView tvStuAuthStatus;

  @NonNull
  public final TextView tvTeacherAuthStatus;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass finds the views and passes them in. The fields are final, so each reference stays
   * fixed for the binding's lifetime.
   */
  protected ActivitySelectAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCompanyAuth, FrameLayout flStudentAuth, FrameLayout flTeacherAuth,
      ImageView ivTitleBack, TextView tvCompanyAuthStatus, TextView tvStuAuthStatus,
      TextView tvTeacherAuthStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCompanyAuth = flCompanyAuth;
    this.flStudentAuth = flStudentAuth;
    this.flTeacherAuth = flTeacherAuth;
    this.ivTitleBack = ivTitleBack;
    this.tvCompanyAuthStatus = tvCompanyAuthStatus;
    this.tvStuAuthStatus = tvStuAuthStatus;
    this.tvTeacherAuthStatus = tvTeacherAuthStatus;
  }

  /**
   * Abstract because setting the listener must also mark it dirty and schedule a rebind, and only
   * the subclass holds the flags that do this.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivitySelectAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAuthBinding>inflateInternal(inflater, R.layout.activity_select_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view that has no parent layout
    // params.
    return ViewDataBinding.<ActivitySelectAuthBinding>inflateInternal(inflater, R.layout.activity_select_auth, null, false, component);
  }

  public static ActivitySelectAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_select_auth layout, since the
    // result is cast to this type.
    return (ActivitySelectAuthBinding)bind(component, view, R.layout.activity_select_auth);
  }
}
