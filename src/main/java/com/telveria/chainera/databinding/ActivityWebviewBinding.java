/*
 * Declares the binding for the web page screen. It holds an included title bar as a nested
 * binding, a LinearLayout container and a no-network view, plus a click listener that the subclass
 * passes only to the title bar. The static inflate and bind factories all resolve the
 * activity_webview layout through the data-binding runtime.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout. Nothing in this binding adds children to it or reads it.
   */
  @NonNull
  public final LinearLayout llWebview;

  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Typed as plain View, and it gets no listener from this binding.
   */
  @NonNull
  public final View viewNoNet;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWebview, LayoutTitleBinding title, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWebview = llWebview;
    this.title = title;
    this.viewNoNet = viewNoNet;
  }

  /**
   * The listener reaches only the title bar. The container and no-network view are left untouched.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the inflated view has no parent.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_webview, using the default component.
   */
  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
