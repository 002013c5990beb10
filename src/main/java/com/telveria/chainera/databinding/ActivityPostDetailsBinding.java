/*
 * Gives typed access to the views of the post-details layout, with one public final field per view
 * that has an id, plus a single bindable click listener. The protected constructor fills every
 * field once, from views the subclass has already found and cast. The static inflate methods build
 * the layout through ViewDataBinding.inflateInternal, and the bind methods wrap a view that is
 * already inflated; both return a subclass instance. Callers then pass a listener to
 * setOnClickListener, and the subclass stores it in mOnClickListener and applies it on its next
 * binding pass.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ahao.shadowlayout.ShadowFrameLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.telveria.chainera.R;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * Abstract so that the subclass made for this layout keeps the dirty flags and attaches the
 * listener; this class only fixes the fields and the factory methods that callers use.
 */
public abstract class ActivityPostDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clColumnPay;

  @NonNull
  public final CoordinatorLayout clParent;

  @NonNull
  public final ConstraintLayout clRecommendFile;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CardView cvVideo;

  /**
   * Typed only as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FlowLayout flAt;

  @NonNull
  public final FrameLayout flComment;

  /**
   * Declared as LinearLayout despite its prefix, and the subclass casts the same slot to
   * LinearLayout, so changing this view's element type in the layout means changing both places.
   */
  @NonNull
  public final LinearLayout flEdit;

  @NonNull
  public final LinearLayout flLike;

  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final ImageView ivArticleLike;

  @NonNull
  public final ImageView ivBottomLike;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivContentHead;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivRedvIcon;

  @NonNull
  public final ImageView ivReplyAvatar;

  @NonNull
  public final ImageView ivReplyComment;

  @NonNull
  public final ImageView ivReplyLike;

  @NonNull
  public final ImageView ivReplyMore;

  @NonNull
  public final ImageView ivReplyRedvIcon;

  @NonNull
  public final ImageView ivSheetBack;

  @NonNull
  public final ImageView ivSheetClose;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleHead;

  @NonNull
  public final ImageView ivTitleMore;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final ImageView ivUserMedal;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llColumn;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llReplyLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSheetReply;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final LinearLayout nslSheet;

  @NonNull
  public final PrepareView prepareView;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvReplyComment;

  @NonNull
  public final RecyclerView rvSheetComment;

  @NonNull
  public final ShadowFrameLayout sflBottom;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final SmartRefreshLayout srlSheet;

  @NonNull
  public final TextView tvAbstract;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvColumnName;

  @NonNull
  public final TextView tvColumnPrice;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContentAuth;

  @NonNull
  public final TextView tvContentComment;

  @NonNull
  public final TextView tvContentFollow;

  @NonNull
  public final TextView tvContentIntro;

  @NonNull
  public final TextView tvEditTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyDate;

  @NonNull
  public final TextView tvReplyLikeNum;

  @NonNull
  public final TextView tvReplyNickname;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSheetCommentNum;

  @NonNull
  public final TextView tvSheetReplyNum;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAuth;

  @NonNull
  public final TextView tvTitleFollow;

  @NonNull
  public final TextView tvTitleIntro;

  @NonNull
  public final TextView tvTitleScan;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vWebGuide;

  @NonNull
  public final View viewNoNet;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive by position, so any added or reordered parameter must also be matched in the
   * subclass's super call. Mismatched types fail to compile, but swapping two views of the same
   * type compiles and silently puts each view in the wrong field.
   */
  protected ActivityPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clColumnPay, CoordinatorLayout clParent, ConstraintLayout clRecommendFile,
      ConstraintLayout clTitle, CardView cvVideo, View empty, EditText etComment, FlowLayout flAt,
      FrameLayout flComment, LinearLayout flEdit, LinearLayout flLike, LinearLayout flTitle,
      ImageView ivArticleLike, ImageView ivBottomLike, ImageView ivCollect, ImageView ivContentHead,
      ImageView ivFileIcon, ImageView ivRedvIcon, ImageView ivReplyAvatar,
      ImageView ivReplyComment, ImageView ivReplyLike, ImageView ivReplyMore,
      ImageView ivReplyRedvIcon, ImageView ivSheetBack, ImageView ivSheetClose,
      ImageView ivTitleBack, ImageView ivTitleHead, ImageView ivTitleMore,
      ImageView ivUserLevelIcon, ImageView ivUserMedal, LottieAnimationView lavLoading,
      LinearLayout llArticle, LinearLayout llBottom, LinearLayout llCollect, LinearLayout llColumn,
      LinearLayout llComment, LinearLayout llLike, LinearLayout llPost, LinearLayout llRecommend,
      LinearLayout llReplyLike, LinearLayout llShare, LinearLayout llSheetReply, LinearLayout llWeb,
      NestedScrollView nsl, LinearLayout nslSheet, PrepareView prepareView, RecyclerView rvComment,
      RecyclerView rvImg, RecyclerView rvRecommend, RecyclerView rvReplyComment,
      RecyclerView rvSheetComment, ShadowFrameLayout sflBottom, SmartRefreshLayout srl,
      SmartRefreshLayout srlSheet, TextView tvAbstract, TextView tvBarTitle, TextView tvCollect,
      TextView tvColumnName, TextView tvColumnPrice, TextView tvComment, TextView tvContentAuth,
      TextView tvContentComment, TextView tvContentFollow, TextView tvContentIntro,
      TextView tvEditTime, TextView tvFileName, TextView tvLike, TextView tvLikeNum,
      TextView tvPostContent, TextView tvReplyContent, TextView tvReplyDate,
      TextView tvReplyLikeNum, TextView tvReplyNickname, TextView tvScan, TextView tvShare,
      TextView tvSheetCommentNum, TextView tvSheetReplyNum, TextView tvSubmit, TextView tvSubscribe,
      TextView tvTitle, TextView tvTitleAuth, TextView tvTitleFollow, TextView tvTitleIntro,
      TextView tvTitleScan, View vBg, View vWebGuide, View viewNoNet) {
    // Must run first, so the base class records the component, the root and the count of observed
    // local fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.clColumnPay = clColumnPay;
    this.clParent = clParent;
    this.clRecommendFile = clRecommendFile;
    this.clTitle = clTitle;
    this.cvVideo = cvVideo;
    this.empty = empty;
    this.etComment = etComment;
    this.flAt = flAt;
    this.flComment = flComment;
    this.flEdit = flEdit;
    this.flLike = flLike;
    this.flTitle = flTitle;
    this.ivArticleLike = ivArticleLike;
    this.ivBottomLike = ivBottomLike;
    this.ivCollect = ivCollect;
    this.ivContentHead = ivContentHead;
    this.ivFileIcon = ivFileIcon;
    this.ivRedvIcon = ivRedvIcon;
    this.ivReplyAvatar = ivReplyAvatar;
    this.ivReplyComment = ivReplyComment;
    this.ivReplyLike = ivReplyLike;
    this.ivReplyMore = ivReplyMore;
    this.ivReplyRedvIcon = ivReplyRedvIcon;
    this.ivSheetBack = ivSheetBack;
    this.ivSheetClose = ivSheetClose;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleHead = ivTitleHead;
    this.ivTitleMore = ivTitleMore;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.ivUserMedal = ivUserMedal;
    this.lavLoading = lavLoading;
    this.llArticle = llArticle;
    this.llBottom = llBottom;
    this.llCollect = llCollect;
    this.llColumn = llColumn;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llPost = llPost;
    this.llRecommend = llRecommend;
    this.llReplyLike = llReplyLike;
    this.llShare = llShare;
    this.llSheetReply = llSheetReply;
    this.llWeb = llWeb;
    this.nsl = nsl;
    this.nslSheet = nslSheet;
    this.prepareView = prepareView;
    this.rvComment = rvComment;
    this.rvImg = rvImg;
    this.rvRecommend = rvRecommend;
    this.rvReplyComment = rvReplyComment;
    this.rvSheetComment = rvSheetComment;
    this.sflBottom = sflBottom;
    this.srl = srl;
    this.srlSheet = srlSheet;
    this.tvAbstract = tvAbstract;
    this.tvBarTitle = tvBarTitle;
    this.tvCollect = tvCollect;
    this.tvColumnName = tvColumnName;
    this.tvColumnPrice = tvColumnPrice;
    this.tvComment = tvComment;
    this.tvContentAuth = tvContentAuth;
    this.tvContentComment = tvContentComment;
    this.tvContentFollow = tvContentFollow;
    this.tvContentIntro = tvContentIntro;
    this.tvEditTime = tvEditTime;
    this.tvFileName = tvFileName;
    this.tvLike = tvLike;
    this.tvLikeNum = tvLikeNum;
    this.tvPostContent = tvPostContent;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyDate = tvReplyDate;
    this.tvReplyLikeNum = tvReplyLikeNum;
    this.tvReplyNickname = tvReplyNickname;
    this.tvScan = tvScan;
    this.tvShare = tvShare;
    this.tvSheetCommentNum = tvSheetCommentNum;
    this.tvSheetReplyNum = tvSheetReplyNum;
    this.tvSubmit = tvSubmit;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
    this.tvTitleAuth = tvTitleAuth;
    this.tvTitleFollow = tvTitleFollow;
    this.tvTitleIntro = tvTitleIntro;
    this.tvTitleScan = tvTitleScan;
    this.vBg = vBg;
    this.vWebGuide = vWebGuide;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Abstract because storing the listener is not enough: the subclass also marks it dirty and
   * schedules a rebind, and only then does the listener reach the views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  /**
   * Returns the stored listener as it is, which is null before any setOnClickListener call or
   * after null was passed to it.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToParent false, the parent only
   * supplies layout parameters and the root stays detached.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that pass their own binding component; the shorter inflate and
   * bind variants all forward to an overload that takes a component.
   */
  @NonNull
  @Deprecated
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id decides which XML is inflated and which binding the data-binding runtime
    // builds; the type argument only casts the result.
    return ViewDataBinding.<ActivityPostDetailsBinding>inflateInternal(inflater, R.layout.activity_post_details, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so no parent layout parameters are applied to the root.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with false leaves the root detached, and attaching it is up to the
    // caller.
    return ViewDataBinding.<ActivityPostDetailsBinding>inflateInternal(inflater, R.layout.activity_post_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityPostDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for this layout id and view. The cast holds only when the
    // view really came from activity_post_details.
    return (ActivityPostDetailsBinding)bind(component, view, R.layout.activity_post_details);
  }
}
