/*
 * Exposes the views of the frag_user_question layout as final fields and keeps one bindable click
 * listener. Screen code can reach the refresh layout, the list, the empty and no-network views and
 * the publish image without looking them up. Every static inflate and bind method passes the same
 * layout resource to ViewDataBinding. FragUserQuestionBindingImpl supplies the concrete
 * setOnClickListener and fills the fields through the protected constructor.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;

public abstract class FragUserQuestionBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View viewNoNet;

  /**
   * The subclass writes this field in setOnClickListener, which also marks it dirty and schedules
   * a rebind. Assigning the field directly skips that step, so ivPublish would keep its old
   * listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * fields the binding tracks, and the subclass passes 0.
   */
  protected FragUserQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, ImageView ivPublish, RecyclerView recyclerview, SmartRefreshLayout srl,
      View viewNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.ivPublish = ivPublish;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Implemented by the subclass to store the listener and queue a rebind that attaches it to
   * ivPublish.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Passes the default DataBindingComponent. When root is given it supplies layout parameters for
   * the inflated root view, and that view is added to root only if attachToRoot is true.
   */
  @NonNull
  public static FragUserQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here: inflateInternal inflates R.layout.frag_user_question and
   * returns the binding built for it, typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragUserQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragUserQuestionBinding>inflateInternal(inflater, R.layout.frag_user_question, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container until
   * the caller adds it to one.
   */
  @NonNull
  public static FragUserQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragUserQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragUserQuestionBinding>inflateInternal(inflater, R.layout.frag_user_question, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating new views.
   */
  public static FragUserQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragUserQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragUserQuestionBinding)bind(component, view, R.layout.frag_user_question);
  }
}
