/*
 * Binding for activity_student_auth that holds typed references to its FrameLayout rows,
 * ImageViews, LinearLayout sections, TextViews and an included LayoutTitleBinding, plus one
 * bindable click listener. The concrete subclass supplies every view through the constructor and
 * forwards the listener to both the clickable views and the included title binding. The static
 * inflate and bind overloads all route through ViewDataBinding with
 * R.layout.activity_student_auth. The overloads without a component supply DataBindingUtil's
 * default component.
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

public abstract class ActivityStudentAuthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flInSchool;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivEduArrow;

  @NonNull
  public final ImageView ivInSchoolArrow;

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

  @NonNull
  public final LinearLayout llStuIDcard;

  /**
   * A nested binding of an included layout rather than a View. It has its own pending state, which
   * the subclass invalidates, checks and executes together with this one.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvInSchool;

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
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass passes 1 as the local field count, the observer slot used for title. Its casts
   * must follow this parameter order; many parameters share a type, so a misordered cast would
   * compile but attach the wrong view.
   */
  protected ActivityStudentAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flInSchool, FrameLayout flName, FrameLayout flType, ImageView iv1, ImageView iv2,
      ImageView ivEduArrow, ImageView ivInSchoolArrow, ImageView ivResult,
      ImageView ivSchoolNameArrow, LinearLayout llAuthInfo, LinearLayout llParent,
      LinearLayout llResult, LinearLayout llStuIDcard, LayoutTitleBinding title,
      TextView tvInSchool, TextView tvReason, TextView tvRemind1, TextView tvRemind2,
      TextView tvResult, TextView tvReupload, TextView tvSchoolName, TextView tvSubmit,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInSchool = flInSchool;
    this.flName = flName;
    this.flType = flType;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivEduArrow = ivEduArrow;
    this.ivInSchoolArrow = ivInSchoolArrow;
    this.ivResult = ivResult;
    this.ivSchoolNameArrow = ivSchoolNameArrow;
    this.llAuthInfo = llAuthInfo;
    this.llParent = llParent;
    this.llResult = llResult;
    this.llStuIDcard = llStuIDcard;
    this.title = title;
    this.tvInSchool = tvInSchool;
    this.tvReason = tvReason;
    this.tvRemind1 = tvRemind1;
    this.tvRemind2 = tvRemind2;
    this.tvResult = tvResult;
    this.tvReupload = tvReupload;
    this.tvSchoolName = tvSchoolName;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
  }

  /**
   * Abstract so the subclass can set its dirty bit and request a rebind along with storing the
   * listener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityStudentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_student_auth fixes the inflated layout and the binding type returned.
    return ViewDataBinding.<ActivityStudentAuthBinding>inflateInternal(inflater, R.layout.activity_student_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view without parent layout params.
    return ViewDataBinding.<ActivityStudentAuthBinding>inflateInternal(inflater, R.layout.activity_student_auth, null, false, component);
  }

  public static ActivityStudentAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_student_auth layout, since the result is
    // cast to this type.
    return (ActivityStudentAuthBinding)bind(component, view, R.layout.activity_student_auth);
  }
}
