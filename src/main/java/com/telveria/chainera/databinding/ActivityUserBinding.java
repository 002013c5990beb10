/*
 * Abstract binding for R.layout.activity_user. It exposes the layout's two text inputs, its
 * frames, the avatar image, several text labels and a nested LayoutTitleBinding as final fields.
 * It also keeps the bindable click listener that ActivityUserBindingImpl applies to the clickable
 * ones. The static inflate overloads create a binding by inflating the layout, and the bind
 * overloads attach one to an existing view. The short forms of both use the default component from
 * DataBindingUtil.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class ActivityUserBinding extends ViewDataBinding {
  /**
   * The two inputs are exposed for direct reading and writing; ActivityUserBindingImpl sets no
   * listener on them.
   */
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etRemark;

  /**
   * Every frame except flNickname receives the shared click listener in
   * ActivityUserBindingImpl.executeBindings.
   */
  @NonNull
  public final FrameLayout flAge;

  @NonNull
  public final FrameLayout flAuth;

  @NonNull
  public final FrameLayout flEditPsw;

  @NonNull
  public final FrameLayout flGender;

  @NonNull
  public final FrameLayout flIdentify;

  @NonNull
  public final FrameLayout flNickname;

  @NonNull
  public final FrameLayout flRedvAuth;

  @NonNull
  public final FrameLayout flUnregister;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The layout's root view, bound from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * Binding of the included title layout; its onClick is given the same listener as the frames.
   */
  @NonNull
  public final LayoutTitleBinding title;

  /**
   * tvAuthStatus, tvBirthday, tvGender, tvIdentityStatus and tvRedvAuthStatus get nothing from the
   * binding; only tvLogout among the text views is given the listener.
   */
  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIdentityStatus;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvRedvAuthStatus;

  /**
   * Stored by the subclass's setOnClickListener, which also schedules a rebind; getOnClickListener
   * returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order must match the order in which ActivityUserBindingImpl casts the slots; if
   * either side is reordered, the casts misassign views or fail at runtime.
   */
  protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNickname, EditText etRemark, FrameLayout flAge, FrameLayout flAuth,
      FrameLayout flEditPsw, FrameLayout flGender, FrameLayout flIdentify, FrameLayout flNickname,
      FrameLayout flRedvAuth, FrameLayout flUnregister, ImageView ivAvatar, LinearLayout llParent,
      LinearLayout llRemark, LayoutTitleBinding title, TextView tvAuthStatus, TextView tvBirthday,
      TextView tvGender, TextView tvIdentityStatus, TextView tvLogout, TextView tvRedvAuthStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickname = etNickname;
    this.etRemark = etRemark;
    this.flAge = flAge;
    this.flAuth = flAuth;
    this.flEditPsw = flEditPsw;
    this.flGender = flGender;
    this.flIdentify = flIdentify;
    this.flNickname = flNickname;
    this.flRedvAuth = flRedvAuth;
    this.flUnregister = flUnregister;
    this.ivAvatar = ivAvatar;
    this.llParent = llParent;
    this.llRemark = llRemark;
    this.title = title;
    this.tvAuthStatus = tvAuthStatus;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvIdentityStatus = tvIdentityStatus;
    this.tvLogout = tvLogout;
    this.tvRedvAuthStatus = tvRedvAuthStatus;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the returned root to the
    // caller.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, null, false, component);
  }

  public static ActivityUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_user.
    return (ActivityUserBinding)bind(component, view, R.layout.activity_user);
  }
}
