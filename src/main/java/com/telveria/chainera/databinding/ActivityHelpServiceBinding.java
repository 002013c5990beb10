/*
 * Typed holder for the activity_help_service layout. It keeps final references to a FrameLayout, a
 * RecyclerView, an included title binding and a plain View, plus one bindable click listener. The
 * static inflate and bind methods create an instance for that resource, and the subclass behind
 * the abstract setter stores the listener and applies it on the next rebind.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;

public abstract class ActivityHelpServiceBinding extends ViewDataBinding {
  /**
   * One of the targets of the click listener, alongside the title binding.
   */
  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The include appears as its own binding object, so title views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Typed only as View; callers cast it if they need a specific widget.
   */
  @NonNull
  public final View viewNoNet;

  /**
   * Stays null until setOnClickListener is called; protected so the subclass can store it.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameters are in alphabetical field order; the subclass fills them from fixed slots of its
   * mapped array.
   */
  protected ActivityHelpServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flReport, RecyclerView recyclerview, LayoutTitleBinding title, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flReport = flReport;
    this.recyclerview = recyclerview;
    this.title = title;
    this.viewNoNet = viewNoNet;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityHelpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with attachToRoot deciding whether the tree is added under root.
    return ViewDataBinding.<ActivityHelpServiceBinding>inflateInternal(inflater, R.layout.activity_help_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityHelpServiceBinding>inflateInternal(inflater, R.layout.activity_help_service, null, false, component);
  }

  public static ActivityHelpServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds existing views instead of inflating; the cast expects the root of
    // activity_help_service.
    return (ActivityHelpServiceBinding)bind(component, view, R.layout.activity_help_service);
  }
}
