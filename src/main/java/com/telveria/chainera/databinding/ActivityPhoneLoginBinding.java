/*
 * Holds typed references to the views of the activity_phone_login layout and one bindable click
 * listener. The views are a privacy CheckBox, EditTexts for phone, code and password with their
 * LinearLayout rows, two ImageViews, and TextViews for the title and for login, registration, code
 * request, password reset, mode switching, the agreement links and two third-party sign-in
 * entries. The static inflate and bind methods create an instance through ViewDataBinding, and
 * each names R.layout.activity_phone_login. No included layout is referenced. The concrete
 * subclass implements setOnClickListener and decides which of these views receive the listener
 * when a rebind runs.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAccountArrow;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSwitchLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgent;

  @NonNull
  public final TextView tvWechat;

  /**
   * Backing field for the shared listener variable. The subclass setter writes it, and
   * getOnClickListener returns it unchanged, so it is null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. Each of the nineteen
   * view arguments is already resolved from the inflated layout, in alphabetical order of field
   * name.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck, EditText etCode, EditText etPassword, EditText etPhone,
      ImageView ivAccountArrow, ImageView ivTitleBack, LinearLayout llCode, LinearLayout llPassword,
      LinearLayout llPhone, TextView tvForget, TextView tvGetCode, TextView tvLogin,
      TextView tvPrivacy, TextView tvQq, TextView tvRegister, TextView tvSwitchLogin,
      TextView tvTitle, TextView tvUserAgent, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivAccountArrow = ivAccountArrow;
    this.ivTitleBack = ivTitleBack;
    this.llCode = llCode;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.tvForget = tvForget;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvQq = tvQq;
    this.tvRegister = tvRegister;
    this.tvSwitchLogin = tvSwitchLogin;
    this.tvTitle = tvTitle;
    this.tvUserAgent = tvUserAgent;
    this.tvWechat = tvWechat;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Supplies the default DataBindingComponent. When attachToRoot is true the inflated tree becomes
   * a child of root.
   */
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component and go straight to inflateInternal with
   * the login layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is left unattached and no root layout params apply.
   */
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_phone_login instead of inflating a new
   * one.
   */
  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
  }
}
