/*
 * Typed view holder for layout activity_column_details. It gives the screen fixed references to a
 * ConstraintLayout, an image, a SmartRefreshLayout, a RecyclerView, several text views, an
 * included title binding and a bindable click listener. The views come in once through the
 * protected constructor. The static inflate and bind methods load or wrap the layout by its id
 * through ViewDataBinding, and a subclass supplies the listener setter.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;
import com.view.text.TagTextView;

public abstract class ActivityColumnDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * Typed only as View, like vSplit, so only View methods are available without a cast.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * This is an included layout's binding, not a view; its own fields give access to the title's
   * views.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvArticleNum;

  /**
   * Typed as TagTextView rather than TextView, so its extra methods are reachable without a cast.
   */
  @NonNull
  public final TagTextView tvColumnName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final View vSplit;

  /**
   * Null until the subclass setter stores a listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Values are kept in argument order with no checks, so the caller must match this order exactly.
   */
  protected ActivityColumnDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, View empty, ImageView ivImg, RecyclerView recyclerview,
      SmartRefreshLayout srl, LayoutTitleBinding title, TextView tvArticleNum,
      TagTextView tvColumnName, TextView tvContent, TextView tvSubscribe, View vSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.empty = empty;
    this.ivImg = ivImg;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.title = title;
    this.tvArticleNum = tvArticleNum;
    this.tvColumnName = tvColumnName;
    this.tvContent = tvContent;
    this.tvSubscribe = tvSubscribe;
    this.vSplit = vSplit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Adds the default component before delegating to the overload that carries the layout id.
   */
  @NonNull
  public static ActivityColumnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColumnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColumnDetailsBinding>inflateInternal(inflater, R.layout.activity_column_details, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching; the caller must place getRoot() into a view tree itself.
   */
  @NonNull
  public static ActivityColumnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColumnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityColumnDetailsBinding>inflateInternal(inflater, R.layout.activity_column_details, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_column_details.
   */
  public static ActivityColumnDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColumnDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityColumnDetailsBinding)bind(component, view, R.layout.activity_column_details);
  }
}
