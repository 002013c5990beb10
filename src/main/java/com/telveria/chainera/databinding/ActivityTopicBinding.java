/*
 * Gives typed access to the activity_topic layout: final references to its views, including a
 * SmartRefreshLayout, a NestedScrollView and a RecyclerView, and one bindable click listener whose
 * setter is left abstract. No included layouts are referenced, so every field is a plain view. The
 * static inflate and bind overloads all resolve to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_topic. The shorter overloads use DataBindingUtil's default component. Callers
 * get an instance from a factory, then call setOnClickListener.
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

public abstract class ActivityTopicBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final View vLine;

  /**
   * Observable property written only by the subclass setter; getOnClickListener returns it as
   * stored, or null before any set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores thirteen references in parameter order. Several views share a type, so a subclass
   * passing them out of order would still compile but would wire the wrong views.
   */
  protected ActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, FrameLayout flTitle, ImageView ivHead, ImageView ivTitleBack,
      NestedScrollView nsl, RecyclerView recyclerview, SmartRefreshLayout srl, TextView tvIntro,
      TextView tvJoin, TextView tvScan, TextView tvTitle, TextView tvTopic, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flTitle = flTitle;
    this.ivHead = ivHead;
    this.ivTitleBack = ivTitleBack;
    this.nsl = nsl;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.tvIntro = tvIntro;
    this.tvJoin = tvJoin;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.vLine = vLine;
  }

  /**
   * An implementation is expected to store the value and schedule a rebind so the listener reaches
   * the clickable views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics: with true the tree is added to root,
    // with false root can still supply layout parameters.
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, null, false, component);
  }

  public static ActivityTopicBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_topic.
    return (ActivityTopicBinding)bind(component, view, R.layout.activity_topic);
  }
}
