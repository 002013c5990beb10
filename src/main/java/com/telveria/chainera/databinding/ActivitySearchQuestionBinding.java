/*
 * Gives typed access to eight views of the activity_search_question layout, plus factories that
 * inflate the layout or bind to a view already inflated from it. Overloads without a component
 * argument fetch DataBindingUtil's default component and forward it, and the component-taking ones
 * hand R.layout.activity_search_question to ViewDataBinding. The click listener field is read by
 * the getter here and written by the subclass's setter, which also schedules the views to update.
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

public abstract class ActivitySearchQuestionBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivEtDel;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewNoNet;

  /**
   * Write it only through setOnClickListener; a direct assignment marks nothing dirty, so the
   * views would not change.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass supplies these views from its slot array in this exact order.
   */
  protected ActivitySearchQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View empty, EditText etSearch, ImageView ivEtDel, ImageView ivTitleBack,
      RecyclerView recyclerview, SmartRefreshLayout srl, TextView tvSearch, View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.etSearch = etSearch;
    this.ivEtDel = ivEtDel;
    this.ivTitleBack = ivTitleBack;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.tvSearch = tvSearch;
    this.viewNoNet = viewNoNet;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivitySearchQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchQuestionBinding>inflateInternal(inflater, R.layout.activity_search_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivitySearchQuestionBinding>inflateInternal(inflater, R.layout.activity_search_question, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_search_question, using the default component.
   */
  public static ActivitySearchQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id yielding a binding of this class.
    return (ActivitySearchQuestionBinding)bind(component, view, R.layout.activity_search_question);
  }
}
