/*
 * Declares the typed view holder for the question-details layout: each view with an id becomes a
 * public final field, and one click listener is exposed as a bindable property. Subclasses supply
 * the view references through the constructor and implement setOnClickListener. The static inflate
 * and bind overloads create or attach an instance for R.layout.activity_question_details, falling
 * back to DataBindingUtil's default component when none is passed.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telveria.chainera.R;
import com.telveria.chainera.widget.FoldTextView;

public abstract class ActivityQuestionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clRecommendFile;

  @NonNull
  public final ConstraintLayout clTitleUser;

  @NonNull
  public final CoordinatorLayout cnlParent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final View empty;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBarUserIcon;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivPublishAnswer;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnswerNumber;

  @NonNull
  public final TextView tvBarFollow;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvBarUserName;

  /**
   * Typed as FoldTextView rather than TextView, so that widget's own members are reachable without
   * a cast.
   */
  @NonNull
  public final FoldTextView tvContent;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHottest;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Written only through the subclass's setOnClickListener, which notifies observers of property
   * id 2. It stays null until a listener is set, and getOnClickListener returns it as is.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores each reference without null checks. _localFieldCount is the number of observed fields
   * the superclass tracks; the subclass passes 0.
   */
  protected ActivityQuestionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout clRecommendFile, ConstraintLayout clTitleUser,
      CoordinatorLayout cnlParent, CollapsingToolbarLayout collapsingToolbarLayout, View empty,
      ImageView ivAvatar, ImageView ivBarUserIcon, ImageView ivFileIcon, ImageView ivPublishAnswer,
      ImageView ivRedvIcon, ImageView ivTitleBack, ImageView ivTitleRight, ImageView ivUserLevelIcon,
      LinearLayout llRecommend, RecyclerView recyclerview, RecyclerView rvRecommend,
      SmartRefreshLayout srl, Toolbar toolbar, TextView tvAnswerNumber, TextView tvBarFollow,
      TextView tvBarTitle, TextView tvBarUserName, FoldTextView tvContent, TextView tvFileName,
      TextView tvFollow, TextView tvHottest, TextView tvLatest, TextView tvTitle,
      TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clRecommendFile = clRecommendFile;
    this.clTitleUser = clTitleUser;
    this.cnlParent = cnlParent;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.empty = empty;
    this.ivAvatar = ivAvatar;
    this.ivBarUserIcon = ivBarUserIcon;
    this.ivFileIcon = ivFileIcon;
    this.ivPublishAnswer = ivPublishAnswer;
    this.ivRedvIcon = ivRedvIcon;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleRight = ivTitleRight;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.llRecommend = llRecommend;
    this.recyclerview = recyclerview;
    this.rvRecommend = rvRecommend;
    this.srl = srl;
    this.toolbar = toolbar;
    this.tvAnswerNumber = tvAnswerNumber;
    this.tvBarFollow = tvBarFollow;
    this.tvBarTitle = tvBarTitle;
    this.tvBarUserName = tvBarUserName;
    this.tvContent = tvContent;
    this.tvFileName = tvFileName;
    this.tvFollow = tvFollow;
    this.tvHottest = tvHottest;
    this.tvLatest = tvLatest;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  /**
   * The implementation stores the listener, marks it dirty and requests a rebind, so the views
   * only receive it on the next binding pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Per LayoutInflater, attachToRoot true adds the inflated layout to root; false uses root only
   * for layout params.
   */
  @NonNull
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as Object. This overload and the component-free one both end in
   * inflateInternal with the activity_question_details layout.
   */
  @NonNull
  @Deprecated
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionDetailsBinding>inflateInternal(inflater, R.layout.activity_question_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller has to add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionDetailsBinding>inflateInternal(inflater, R.layout.activity_question_details, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_question_details, using the default
   * component.
   */
  public static ActivityQuestionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout.
   */
  @Deprecated
  public static ActivityQuestionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuestionDetailsBinding)bind(component, view, R.layout.activity_question_details);
  }
}
