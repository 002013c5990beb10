/*
 * Gives the article edit screen typed access to the views of layout activity_article_edit and to
 * one bindable click listener. Each public final field holds one view passed in through the
 * protected constructor, so the references cannot change once the binding exists. The static
 * inflate and bind methods are the way in. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding so that the binding for that layout is built. A subclass supplies
 * setOnClickListener, and getOnClickListener only reads back what it stored.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

/**
 * Abstract because the listener setter has no body here; the implementing class also decides which
 * views receive the listener.
 */
public abstract class ActivityArticleEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSingleImg;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llImgs;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvCoverTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvReplace1;

  @NonNull
  public final TextView tvReplace2;

  @NonNull
  public final TextView tvReplace3;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUsername;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Each view argument is stored exactly as passed, so callers must supply them in this order.
   * _localFieldCount is the number of observable fields the subclass tracks, and it goes to the
   * base class untouched.
   */
  protected ActivityArticleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSingleImg, ImageView ivImg1, ImageView ivImg2, ImageView ivImg3,
      ImageView ivSingle, ImageView ivTitleBack, LinearLayout llCover, LinearLayout llImgs,
      LinearLayout llTopic, LinearLayout llType, LinearLayout llWeb, RadioButton rb1,
      RadioButton rb2, RadioButton rb3, RadioGroup rg, TextView tvCoverTitle, TextView tvNext,
      TextView tvPublish, TextView tvReplace, TextView tvReplace1, TextView tvReplace2,
      TextView tvReplace3, TextView tvTopic, TextView tvType, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSingleImg = flSingleImg;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivSingle = ivSingle;
    this.ivTitleBack = ivTitleBack;
    this.llCover = llCover;
    this.llImgs = llImgs;
    this.llTopic = llTopic;
    this.llType = llType;
    this.llWeb = llWeb;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rg = rg;
    this.tvCoverTitle = tvCoverTitle;
    this.tvNext = tvNext;
    this.tvPublish = tvPublish;
    this.tvReplace = tvReplace;
    this.tvReplace1 = tvReplace1;
    this.tvReplace2 = tvReplace2;
    this.tvReplace3 = tvReplace3;
    this.tvTopic = tvTopic;
    this.tvType = tvType;
    this.tvUsername = tvUsername;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleEditBinding>inflateInternal(inflater, R.layout.activity_article_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a view
   * tree itself.
   */
  @NonNull
  public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleEditBinding>inflateInternal(inflater, R.layout.activity_article_edit, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_article_edit instead of inflating a new one.
   */
  public static ActivityArticleEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id and returns the general ViewDataBinding
    // type, hence the cast.
    return (ActivityArticleEditBinding)bind(component, view, R.layout.activity_article_edit);
  }
}
