/*
 * Gives typed access to the activity_teacher_auth layout: final references to its views, a nested
 * binding for the included title layout, and one bindable click listener whose setter is left
 * abstract. Each static factory resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_teacher_auth. The shorter overloads supply DataBindingUtil's default
 * component. Callers obtain an instance from a factory, then set the listener. getOnClickListener
 * returns whatever was last stored, or null if nothing was set.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class ActivityTeacherAuthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSchoolNameArrow;

  @NonNull
  public final LinearLayout llAuthInfo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llResult;

  /**
   * A nested binding for the included title layout rather than a plain view; its views and
   * variables are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemind1;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvReupload;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Observable property written only by the subclass setter and read by getOnClickListener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores fourteen references in parameter order. A subclass must pass them in exactly this
   * order, since several share a type and a swap would not fail to compile.
   */
  protected ActivityTeacherAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flName, ImageView iv1, ImageView ivResult, ImageView ivSchoolNameArrow,
      LinearLayout llAuthInfo, LinearLayout llParent, LinearLayout llResult,
      LayoutTitleBinding title, TextView tvReason, TextView tvRemind1, TextView tvResult,
      TextView tvReupload, TextView tvSchoolName, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flName = flName;
    this.iv1 = iv1;
    this.ivResult = ivResult;
    this.ivSchoolNameArrow = ivSchoolNameArrow;
    this.llAuthInfo = llAuthInfo;
    this.llParent = llParent;
    this.llResult = llResult;
    this.title = title;
    this.tvReason = tvReason;
    this.tvRemind1 = tvRemind1;
    this.tvResult = tvResult;
    this.tvReupload = tvReupload;
    this.tvSchoolName = tvSchoolName;
    this.tvSubmit = tvSubmit;
  }

  /**
   * An implementation is expected to store the value in mOnClickListener and schedule a rebind so
   * the listener reaches the clickable views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityTeacherAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics: with true the inflated tree is added
    // to root, with false root can still provide layout parameters.
    return ViewDataBinding.<ActivityTeacherAuthBinding>inflateInternal(inflater, R.layout.activity_teacher_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityTeacherAuthBinding>inflateInternal(inflater, R.layout.activity_teacher_auth, null, false, component);
  }

  public static ActivityTeacherAuthBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_teacher_auth.
    return (ActivityTeacherAuthBinding)bind(component, view, R.layout.activity_teacher_auth);
  }
}
