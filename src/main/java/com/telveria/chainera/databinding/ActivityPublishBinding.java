/*
 * Abstract binding for the activity_publish layout. It exposes final references to twenty-five
 * views, among them the title and content inputs, image and friend lists, a video container with
 * its player, and the option rows for type, topic, mentioned friends and privacy. It carries one
 * bindable click-listener variable that the subclass applies to eight clickable views during a
 * rebind. The constructor only stores the views it is given. The static inflate and bind overloads
 * mirror those of the other bindings, passing the default component when none is given, and always
 * use R.layout.activity_publish.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveria.chainera.R;
import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityPublishBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  /**
   * In the subclass this is slot 0, the layout root, so it is the same view the binding's root
   * refers to.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * These three images, together with tvPublish and the four RelativeLayout rows, are the eight
   * views that get the shared click listener. The other fields are plain references for activity
   * code to use.
   */
  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final RelativeLayout rlAtFriend;

  @NonNull
  public final RelativeLayout rlPrivate;

  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RecyclerView rvAtFriends;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvAllFriendsCount;

  @NonNull
  public final TextView tvAtFriends;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTipAtFriends;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvType;

  /**
   * VideoView here is the class imported from the xyz.doikki.videoplayer library, not
   * android.widget.VideoView.
   */
  @NonNull
  public final VideoView videoview;

  /**
   * This single listener is shared by every clickable view. Handlers have to tell the views apart
   * by the View they receive.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order is alphabetical by field name. The subclass's casts must follow this same
   * order, or views would be assigned to the wrong fields or fail the cast.
   */
  protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvVideo, EditText etContent, EditText etTitle, FrameLayout flParent,
      FrameLayout flVideo, ImageView ivAddVideo, ImageView ivTitleBack, ImageView ivVideoClose,
      LinearLayout llInvite, RelativeLayout rlAtFriend, RelativeLayout rlPrivate,
      RelativeLayout rlTopic, RelativeLayout rlType, RecyclerView rvAtFriends, RecyclerView rvImg,
      TextView tvAllFriendsCount, TextView tvAtFriends, TextView tvLength, TextView tvPrivate,
      TextView tvPublish, TextView tvTipAtFriends, TextView tvTitle, TextView tvTopic,
      TextView tvType, VideoView videoview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvVideo = cvVideo;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flParent = flParent;
    this.flVideo = flVideo;
    this.ivAddVideo = ivAddVideo;
    this.ivTitleBack = ivTitleBack;
    this.ivVideoClose = ivVideoClose;
    this.llInvite = llInvite;
    this.rlAtFriend = rlAtFriend;
    this.rlPrivate = rlPrivate;
    this.rlTopic = rlTopic;
    this.rlType = rlType;
    this.rvAtFriends = rvAtFriends;
    this.rvImg = rvImg;
    this.tvAllFriendsCount = tvAllFriendsCount;
    this.tvAtFriends = tvAtFriends;
    this.tvLength = tvLength;
    this.tvPrivate = tvPrivate;
    this.tvPublish = tvPublish;
    this.tvTipAtFriends = tvTipAtFriends;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvType = tvType;
    this.videoview = videoview;
  }

  /**
   * Implementations store the listener and schedule a rebind. Views keep their previous listener
   * until that pass runs.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag pass straight through with R.layout.activity_publish.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, for callers that install the root view themselves.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, null, false, component);
  }

  public static ActivityPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the helper returns the binding registered for activity_publish.
    return (ActivityPublishBinding)bind(component, view, R.layout.activity_publish);
  }
}
