/*
 * Declares the typed binding for the activity_plate layout: two RecyclerView lists, an edit
 * TextView, an included title layout and one bindable click listener. Each static inflate and bind
 * method ends in ViewDataBinding, which builds the concrete subclass for R.layout.activity_plate.
 * That subclass fills the view fields through the protected constructor and implements
 * setOnClickListener. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;

public abstract class ActivityPlateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvEdit;

  /**
   * Backing field for the bindable listener. Only the subclass setter writes it, and the getter
   * returns the last value set, which is null until then.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Receives the views the subclass has already located. _localFieldCount is the number of
   * observed child objects; the subclass shown passes one, for the title.
   */
  protected ActivityPlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAll, RecyclerView rvMine, LayoutTitleBinding title, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAll = rvAll;
    this.rvMine = rvMine;
    this.title = title;
    this.tvEdit = tvEdit;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind that forwards it to
   * the title layout.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_plate against root. With attachToRoot false, root only supplies
    // layout params for the new tree.
    return ViewDataBinding.<ActivityPlateBinding>inflateInternal(inflater, R.layout.activity_plate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated tree detached and without layout params from a
    // parent.
    return ViewDataBinding.<ActivityPlateBinding>inflateInternal(inflater, R.layout.activity_plate, null, false, component);
  }

  public static ActivityPlateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast assumes the view came from
    // R.layout.activity_plate.
    return (ActivityPlateBinding)bind(component, view, R.layout.activity_plate);
  }
}
