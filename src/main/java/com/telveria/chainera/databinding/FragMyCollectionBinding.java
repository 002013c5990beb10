/*
 * Typed handle for frag_my_collection that exposes the empty-state view, the list, its refresh
 * container and the no-network view, plus a bindable click listener. The inflate and bind
 * factories all reach ViewDataBinding with R.layout.frag_my_collection. A subclass constructor
 * supplies the four views, which this constructor only stores.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragMyCollectionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any view type with the id empty fits.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * SmartRefreshLayout, from the scwang refresh library, is the container that holds the list.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View viewNoNet;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order is empty, recyclerview, srl, viewNoNet; the subclass passes bindings slots
   * 2, 5, 4 and 3 in that order, so the two View parameters must not be swapped.
   */
  protected FragMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, RecyclerView recyclerview, SmartRefreshLayout srl, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Abstract so each implementation decides whether the listener triggers a rebind or is only
   * stored.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params for the inflated view.
    return ViewDataBinding.<FragMyCollectionBinding>inflateInternal(inflater, R.layout.frag_my_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view later.
    return ViewDataBinding.<FragMyCollectionBinding>inflateInternal(inflater, R.layout.frag_my_collection, null, false, component);
  }

  public static FragMyCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMyCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from frag_my_collection, and the result of the static bind
    // is cast down to this type.
    return (FragMyCollectionBinding)bind(component, view, R.layout.frag_my_collection);
  }
}
