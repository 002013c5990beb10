/*
 * Typed view holder for layout activity_auth, with one bindable click listener. The views arrive
 * once through the protected constructor and stay fixed. The static inflate and bind methods load
 * or wrap the layout by its id through ViewDataBinding, and a subclass implements the listener
 * setter. Besides plain views, the layout's title is reached as a binding of its own.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final LinearLayout flType;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llResult;

  /**
   * This is the binding of an included layout rather than a view. Its views are reached through
   * it, and the subclass forwards listener and lifecycle owner changes to it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemind1;

  @NonNull
  public final TextView tvRemind2;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvReupload;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  /**
   * Null until set; once the subclass rebinds, every clickable view and the title share this one
   * listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Arguments are stored in this order with no checks. _localFieldCount goes to the base class,
   * which sizes its set of observed fields from it.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, EditText etNum, LinearLayout flType, ImageView iv1, ImageView iv2,
      ImageView ivArrow, ImageView ivResult, LinearLayout llParent, LinearLayout llResult,
      LayoutTitleBinding title, TextView tvReason, TextView tvRemind1, TextView tvRemind2,
      TextView tvResult, TextView tvReupload, TextView tvSubmit, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.etNum = etNum;
    this.flType = flType;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivArrow = ivArrow;
    this.ivResult = ivResult;
    this.llParent = llParent;
    this.llResult = llResult;
    this.title = title;
    this.tvReason = tvReason;
    this.tvRemind1 = tvRemind1;
    this.tvRemind2 = tvRemind2;
    this.tvResult = tvResult;
    this.tvReupload = tvReupload;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Resolves the default component, then defers to the overload that names the layout id.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent, so the caller must add the root to a view tree.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_auth.
   */
  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
