/*
 * Holds typed references to the views of the activity_medal layout and creates the binding either
 * by inflating that layout or by wrapping a view already inflated from it. Each inflate or bind
 * overload without a component argument fetches the default binding component and forwards to its
 * deprecated counterpart, which does the real work through ViewDataBinding. One click listener is
 * stored as a bindable property, and the concrete subclass decides which views receive it when its
 * setter runs.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;

public abstract class ActivityMedalBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivUserMedal;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Not a plain view but the binding of the included title layout, so its own views and its own
   * pending work sit behind this object.
   */
  @NonNull
  public final LayoutTitleBinding toolbar;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvMedalCount;

  @NonNull
  public final TextView tvUsername;

  /**
   * The single listener shared by every clickable view in the layout; it is changed through the
   * abstract setter so the subclass can flag it dirty and schedule a rebind, while the getter just
   * reads it back.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive already located; _localFieldCount tells the base class how many observed
   * fields to track, one in the subclass, for the included title binding.
   */
  protected ActivityMedalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, ImageView ivAvatar, ImageView ivRedvIcon, ImageView ivUserMedal,
      RecyclerView recyclerview, SmartRefreshLayout srl, LayoutTitleBinding toolbar,
      TextView tvDoTask, TextView tvMedalCount, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.ivAvatar = ivAvatar;
    this.ivRedvIcon = ivRedvIcon;
    this.ivUserMedal = ivUserMedal;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.toolbar = toolbar;
    this.tvDoTask = tvDoTask;
    this.tvMedalCount = tvMedalCount;
    this.tvUsername = tvUsername;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new view and the
    // caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMedalBinding>inflateInternal(inflater, R.layout.activity_medal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMedalBinding>inflateInternal(inflater, R.layout.activity_medal, null, false, component);
  }

  public static ActivityMedalBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_medal, because the result is cast to this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMedalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMedalBinding)bind(component, view, R.layout.activity_medal);
  }
}
