/*
 * Holds typed references to the views of the activity_rights layout, including the nested binding
 * of its included title bar. Its static factories either inflate that layout or attach to a view
 * already inflated from it. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards it to the overload that takes one, which passes the layout id to
 * ViewDataBinding. The click listener lives in one bindable field: the getter here reads it, while
 * the abstract setter leaves writing it and refreshing the views to the concrete subclass.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;

public abstract class ActivityRightsBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flDoTask;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Unlike the other fields this is the binding of an included layout, so the title bar's own
   * views are reached through it rather than directly.
   */
  @NonNull
  public final LayoutTitleBinding toolbar;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvExpInfo;

  @NonNull
  public final TextView tvHavedRights;

  @NonNull
  public final TextView tvMaxExp;

  @NonNull
  public final TextView tvUpExp;

  @NonNull
  public final TextView tvUserLevelName;

  /**
   * Write it only through the subclass's setOnClickListener, which also marks the bindings dirty;
   * a direct assignment marks nothing, so the views would keep the old listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass passes the views from its slot array in exactly this parameter order, and
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityRightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flDoTask, ImageView ivUserLevelIcon, ProgressBar pbExp,
      RecyclerView recyclerview, SmartRefreshLayout srl, LayoutTitleBinding toolbar,
      TextView tvDoTask, TextView tvExpInfo, TextView tvHavedRights, TextView tvMaxExp,
      TextView tvUpExp, TextView tvUserLevelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flDoTask = flDoTask;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.pbExp = pbExp;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.toolbar = toolbar;
    this.tvDoTask = tvDoTask;
    this.tvExpInfo = tvExpInfo;
    this.tvHavedRights = tvHavedRights;
    this.tvMaxExp = tvMaxExp;
    this.tvUpExp = tvUpExp;
    this.tvUserLevelName = tvUserLevelName;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRightsBinding>inflateInternal(inflater, R.layout.activity_rights, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so parent layout parameters are not applied and
    // the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityRightsBinding>inflateInternal(inflater, R.layout.activity_rights, null, false, component);
  }

  public static ActivityRightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRightsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity_rights; the cast relies on
    // that layout id yielding this binding type.
    return (ActivityRightsBinding)bind(component, view, R.layout.activity_rights);
  }
}
