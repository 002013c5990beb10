/*
 * Declares the binding for the answer-writing screen: a content EditText, a back ImageView, a
 * publish TextView and two title TextViews, with no included layouts. One click listener, set
 * through the subclass, reaches the back image and the publish text. The static inflate and bind
 * factories resolve activity_write_answer through the data-binding runtime.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class ActivityWriteAnswerBinding extends ViewDataBinding {
  /**
   * This binding never reads or writes the text, so callers query the EditText directly.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivTitleBack;

  /**
   * tvBarTitle and tvTitle are separate views found by different ids, and neither receives a
   * listener.
   */
  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityWriteAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView ivTitleBack, TextView tvBarTitle, TextView tvPublish,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivTitleBack = ivTitleBack;
    this.tvBarTitle = tvBarTitle;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass hands this listener only to ivTitleBack and tvPublish.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    // Returns null until setOnClickListener has run.
    return mOnClickListener;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityWriteAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWriteAnswerBinding>inflateInternal(inflater, R.layout.activity_write_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWriteAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the inflated view has no parent.
    return ViewDataBinding.<ActivityWriteAnswerBinding>inflateInternal(inflater, R.layout.activity_write_answer, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_write_answer, using the default component.
   */
  public static ActivityWriteAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWriteAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWriteAnswerBinding)bind(component, view, R.layout.activity_write_answer);
  }
}
