/*
 * Exposes the views of the activity_main layout and a bindable click listener, with static inflate
 * and bind factories for that layout. The views form four tabs, each with a ConstraintLayout
 * container, an icon and a label. They also include a floating button (fab), a ViewPager2 content
 * area and a shadowed frame. A subclass implements setOnClickListener and decides which of these
 * views receive the shared listener; the listener is stored in mOnClickListener. The overloads
 * that take no component pass DataBindingUtil's default component to the deprecated overloads that
 * do.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ahao.shadowlayout.ShadowFrameLayout;
import com.telveria.chainera.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Tab container; the subclass attaches the shared click listener to all four containers, not to
   * their icons or labels.
   */
  @NonNull
  public final ConstraintLayout clTab1;

  @NonNull
  public final ConstraintLayout clTab2;

  @NonNull
  public final ConstraintLayout clTab3;

  @NonNull
  public final ConstraintLayout clTab4;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTab3;

  @NonNull
  public final ImageView ivTab4;

  /**
   * Content pager; the click listener is never bound to it.
   */
  @NonNull
  public final ViewPager2 llContent;

  @NonNull
  public final ShadowFrameLayout sfl;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTab4;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Receives all fifteen views already cast by the subclass; the order of these parameters must
   * match the subclass's super call.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTab1, ConstraintLayout clTab2, ConstraintLayout clTab3,
      ConstraintLayout clTab4, ImageView fab, ImageView ivTab1, ImageView ivTab2, ImageView ivTab3,
      ImageView ivTab4, ViewPager2 llContent, ShadowFrameLayout sfl, TextView tvTab1,
      TextView tvTab2, TextView tvTab3, TextView tvTab4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTab1 = clTab1;
    this.clTab2 = clTab2;
    this.clTab3 = clTab3;
    this.clTab4 = clTab4;
    this.fab = fab;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.ivTab4 = ivTab4;
    this.llContent = llContent;
    this.sfl = sfl;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, which suits a call before setContentView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_main; the binding found for it is cast to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
