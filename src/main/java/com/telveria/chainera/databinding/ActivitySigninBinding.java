/*
 * Binds the activity_signin layout to typed fields: a toolbar FrameLayout, a SmartRefreshLayout, a
 * NestedScrollView, several ImageViews and TextViews, a SignInCalendarView, a RecyclerView and a
 * plain empty View, plus one bindable click listener. The constructor only stores the views handed
 * in by the concrete subclass. The static inflate and bind overloads all pass
 * R.layout.activity_signin to ViewDataBinding, so the result is the subclass registered for that
 * layout. setOnClickListener is abstract, which lets the subclass mark the change and schedule
 * applying the listener to its clickable views.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;
import com.telveria.chainera.widget.SignInCalendarView;

public abstract class ActivitySigninBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Custom calendar widget from this app's widget package. The binding only holds the reference
   * and sets no data or listener on it.
   */
  @NonNull
  public final SignInCalendarView siginCalendar;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvContinuousSignInDays;

  @NonNull
  public final TextView tvExpToupgrade;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSignRule;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUsername;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass casts its bindings array in exactly this parameter order. Many parameters share a
   * type, so a swapped pair would still compile but bind the wrong view to a field.
   */
  protected ActivitySigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flToolbar, ImageView ivAvatar, ImageView ivLastMonth,
      ImageView ivNextMonth, ImageView ivRedvIcon, ImageView ivTitleBack, ImageView ivUserLevelIcon,
      NestedScrollView nsl, RecyclerView recyclerview, SignInCalendarView siginCalendar,
      SmartRefreshLayout srl, TextView tvContinuousSignInDays, TextView tvExpToupgrade,
      TextView tvIntegral, TextView tvMonth, TextView tvSignRule, TextView tvSignin,
      TextView tvUserLevel, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flToolbar = flToolbar;
    this.ivAvatar = ivAvatar;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.ivRedvIcon = ivRedvIcon;
    this.ivTitleBack = ivTitleBack;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.nsl = nsl;
    this.recyclerview = recyclerview;
    this.siginCalendar = siginCalendar;
    this.srl = srl;
    this.tvContinuousSignInDays = tvContinuousSignInDays;
    this.tvExpToupgrade = tvExpToupgrade;
    this.tvIntegral = tvIntegral;
    this.tvMonth = tvMonth;
    this.tvSignRule = tvSignRule;
    this.tvSignin = tvSignin;
    this.tvUserLevel = tvUserLevel;
    this.tvUsername = tvUsername;
  }

  /**
   * Abstract so the subclass can mark the listener dirty and request a rebind in addition to
   * storing it.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_signin fixes which layout is inflated and which binding type the runtime
    // returns.
    return ViewDataBinding.<ActivitySigninBinding>inflateInternal(inflater, R.layout.activity_signin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view without parent layout params.
    return ViewDataBinding.<ActivitySigninBinding>inflateInternal(inflater, R.layout.activity_signin, null, false, component);
  }

  public static ActivitySigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_signin layout for the cast to this type
    // to hold.
    return (ActivitySigninBinding)bind(component, view, R.layout.activity_signin);
  }
}
