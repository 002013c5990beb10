/*
 * Gives typed access to the activity_type_article layout: final references to its search field,
 * delete and back images, two RecyclerViews, a SmartRefreshLayout and a text view, plus one
 * bindable click listener whose setter is left abstract. The static inflate and bind overloads all
 * resolve to ViewDataBinding's inflateInternal or bind with R.layout.activity_type_article. The
 * shorter overloads use DataBindingUtil's default component. getOnClickListener returns the stored
 * field as it stands.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;

public abstract class ActivityTypeArticleBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvType;

  /**
   * Observable property written only by a subclass setter; null until one is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores eight references in parameter order. The two RecyclerViews share a type, so their order
   * must match at the call site.
   */
  protected ActivityTypeArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, EditText etSearch, ImageView ivDel, ImageView ivTitleBack,
      RecyclerView recyclerview, RecyclerView rvTop, SmartRefreshLayout srl, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.etSearch = etSearch;
    this.ivDel = ivDel;
    this.ivTitleBack = ivTitleBack;
    this.recyclerview = recyclerview;
    this.rvTop = rvTop;
    this.srl = srl;
    this.tvType = tvType;
  }

  /**
   * An implementation is expected to store the value and schedule a rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityTypeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTypeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics: with true the tree is added to root,
    // with false root can still supply layout parameters.
    return ViewDataBinding.<ActivityTypeArticleBinding>inflateInternal(inflater, R.layout.activity_type_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTypeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTypeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityTypeArticleBinding>inflateInternal(inflater, R.layout.activity_type_article, null, false, component);
  }

  public static ActivityTypeArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTypeArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_type_article.
    return (ActivityTypeArticleBinding)bind(component, view, R.layout.activity_type_article);
  }
}
