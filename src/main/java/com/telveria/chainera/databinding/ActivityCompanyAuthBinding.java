/*
 * Declares the view references and the bindable click listener for the company-auth layout, and
 * leaves setOnClickListener to a subclass. The static inflate methods inflate
 * R.layout.activity_company_auth and return the binding created for it. The bind methods attach to
 * a view already inflated from that layout. The one-argument forms fill in DataBindingUtil's
 * default component.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public abstract class ActivityCompanyAuthBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAbbr;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llAuthInfo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llResult;

  /**
   * A nested binding for the included title layout rather than a view; the title's own views are
   * reached through it.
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
  public final TextView tvSubmit;

  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * Each argument is stored once in a final field, so callers must pass views in exactly this
   * order; _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected ActivityCompanyAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAbbr, EditText etAddress, EditText etName, ImageView iv1, ImageView ivResult,
      LinearLayout llAuthInfo, LinearLayout llParent, LinearLayout llResult,
      LayoutTitleBinding title, TextView tvReason, TextView tvRemind1, TextView tvResult,
      TextView tvReupload, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAbbr = etAbbr;
    this.etAddress = etAddress;
    this.etName = etName;
    this.iv1 = iv1;
    this.ivResult = ivResult;
    this.llAuthInfo = llAuthInfo;
    this.llParent = llParent;
    this.llResult = llResult;
    this.title = title;
    this.tvReason = tvReason;
    this.tvRemind1 = tvRemind1;
    this.tvResult = tvResult;
    this.tvReupload = tvReupload;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCompanyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout root comes back detached from any view
    // hierarchy.
    return (ActivityCompanyAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_auth, null, false, component);
  }

  @NonNull
  public static ActivityCompanyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCompanyAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_auth, root, attachToRoot, component);
  }

  public static ActivityCompanyAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create for view before the cast.
    return (ActivityCompanyAuthBinding)bind(component, view, R.layout.activity_company_auth);
  }
}
