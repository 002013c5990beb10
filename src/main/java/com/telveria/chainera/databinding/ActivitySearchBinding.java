/*
 * Exposes typed fields for 27 views of the activity_search layout: one EditText, three ImageViews,
 * nine LinearLayouts, seven RecyclerViews, six TextViews and one plain View. It also provides
 * factories that inflate that layout or bind to an existing inflation of it. Each factory without
 * a component argument looks up DataBindingUtil's default component and forwards it, and the
 * component-taking forms hand R.layout.activity_search to ViewDataBinding. The shared click
 * listener is readable here, while writing it and refreshing the views belongs to the subclass.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivEtDel;

  @NonNull
  public final ImageView ivHistoryDel;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llForum;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llHotHistroy;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final RecyclerView rvForum;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final TextView tvForumCount;

  @NonNull
  public final TextView tvPostCount;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvUserCount;

  /**
   * Set only through the subclass's setOnClickListener, which flags the change; a direct write
   * would never reach the views.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass passes views pulled from its slot array in exactly this order, so reordering
   * these parameters without reordering that call would put views in the wrong fields or fail the
   * casts. _localFieldCount is the number of observable fields ViewDataBinding tracks.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, EditText etSearch, ImageView ivEtDel, ImageView ivHistoryDel,
      ImageView ivTitleBack, LinearLayout llArticle, LinearLayout llForum, LinearLayout llHistory,
      LinearLayout llHot, LinearLayout llHotHistroy, LinearLayout llPost, LinearLayout llQuestion,
      LinearLayout llSearchResult, LinearLayout llUsers, RecyclerView rvArticle,
      RecyclerView rvForum, RecyclerView rvHistory, RecyclerView rvHot, RecyclerView rvPost,
      RecyclerView rvQuestion, RecyclerView rvUser, TextView tvArticleCount, TextView tvForumCount,
      TextView tvPostCount, TextView tvQuestionCount, TextView tvSearch, TextView tvUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.etSearch = etSearch;
    this.ivEtDel = ivEtDel;
    this.ivHistoryDel = ivHistoryDel;
    this.ivTitleBack = ivTitleBack;
    this.llArticle = llArticle;
    this.llForum = llForum;
    this.llHistory = llHistory;
    this.llHot = llHot;
    this.llHotHistroy = llHotHistroy;
    this.llPost = llPost;
    this.llQuestion = llQuestion;
    this.llSearchResult = llSearchResult;
    this.llUsers = llUsers;
    this.rvArticle = rvArticle;
    this.rvForum = rvForum;
    this.rvHistory = rvHistory;
    this.rvHot = rvHot;
    this.rvPost = rvPost;
    this.rvQuestion = rvQuestion;
    this.rvUser = rvUser;
    this.tvArticleCount = tvArticleCount;
    this.tvForumCount = tvForumCount;
    this.tvPostCount = tvPostCount;
    this.tvQuestionCount = tvQuestionCount;
    this.tvSearch = tvSearch;
    this.tvUserCount = tvUserCount;
  }

  /**
   * Implemented by the subclass, which stores the listener and schedules the views to pick it up
   * on the next binding pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Inflates inside the given parent, attaching only if attachToRoot is true, and uses the default
   * component.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate; the returned binding is cast to
    // this type.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and never attached, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_search, using the default component.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this class.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
