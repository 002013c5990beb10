/*
 * Declares the binding for the verification-code screen layout. It holds one public final
 * reference per named view, plus a nested binding for the included title bar and the click
 * listener that the concrete subclass hands to the clickable views. Callers get an instance from
 * the static inflate or bind factories, which all resolve the activity_verifi_code layout through
 * the data-binding runtime. Calling setOnClickListener then lets one listener receive taps from
 * several views.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;
import com.telveria.chainera.widget.verificodeEdittext.VerifiCodeEditText;

public abstract class ActivityVerifiCodeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final VerifiCodeEditText etVerificode;

  /**
   * This is the binding of the included title layout rather than a plain view, so its click
   * handler is set through this object instead of through a view listener.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Only the subclass setter writes this field. The getter below returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityVerifiCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck, VerifiCodeEditText etVerificode, LayoutTitleBinding title, TextView tvError,
      TextView tvGetCode, TextView tvLogin, TextView tvPhoneNum, TextView tvPrivacy,
      TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.etVerificode = etVerificode;
    this.title = title;
    this.tvError = tvError;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind. The views receive it
   * only when the pending bindings run, not during this call.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityVerifiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifiCodeBinding>inflateInternal(inflater, R.layout.activity_verifi_code, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityVerifiCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifiCodeBinding>inflateInternal(inflater, R.layout.activity_verifi_code, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_verifi_code, using the default component.
   */
  public static ActivityVerifiCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifiCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of the activity_verifi_code layout.
    return (ActivityVerifiCodeBinding)bind(component, view, R.layout.activity_verifi_code);
  }
}
