/*
 * Binds PostEntity items into item_follow rows and keeps them in step with changes broadcast over
 * EventBus. The adapter registers on the default EventBus when it is built. If the Activity is a
 * LifecycleOwner, it unregisters at ON_DESTROY. onGetMessage edits or removes entries of datas in
 * place and then refreshes the whole list, so convert redraws every row from the updated entities.
 * In convert, taps on follow, like, collect, video, comment and parent are passed to the caller
 * through itemClick with the bound position. Share, topic, profile, post-details and image taps
 * are handled here by starting activities or showing dialogs.
 */
package com.telveria.chainera.mvp.home.recomment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.widget.PostLikeUserView
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.component.PrepareView

/**
 * location is sent as the fromLocation extra on every PostDetailsActivity intent started here.
 * itemClick gets the tapped child view itself, so the caller can tell which control fired from its
 * id.
 */
open class FollowRecommentAdapter(
    val context: Activity,
    var location: String,
    var list: ArrayList<PostEntity>,
    val itemClick: (view: View, position: Int) -> Unit
) : CommonAdapter<PostEntity>(context, R.layout.item_follow, list) {

    init {
        // Kotlin runs initializers and init blocks in declaration order, so registration happens
        // before shareManager, imgList and the image dialog below are created.
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    /**
     * One ShareManager serves all rows; each share tap calls showDialog on it with that row's ids.
     */
    private val shareManager = ShareManager(context) {}

    /**
     * Events arrive on the main thread, so datas can be changed and the adapter notified without
     * switching threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        LogUtil.showLog("-----------------------" + message.data)
        // An explicit iterator is used because TAG_DELETE_POST removes entries during the walk
        // through the iterator's own remove.
        val it: MutableIterator<PostEntity> = datas.iterator()
        while (it.hasNext()) {
            val obj: PostEntity = it.next()
            when (message.messageTag) {
                // follow state of a user changed
                MessageWrap.TAG_FOLLOW_USER -> {
                    // The payload is read again for every item. A missing or non-String userId
                    // makes this cast throw.
                    val userId = message.data["userId"] as String
                    if (TextUtils.equals(userId, obj.userId)) {
                        val follow = message.data["follow"] as Boolean
                        // The Boolean is stored as 1 or 0. An entry whose follow is 2 is also
                        // overwritten when its userId matches.
                        obj.follow = if (follow) 1 else 0
                    }
                }
                // comment count changed
                MessageWrap.TAG_COMMENT_CHANGE -> {
                    // A missing id becomes the text "null", which matches no real id, so nothing
                    // changes.
                    val id = message.data["id"].toString()
                    val commentNum = message.data["commentNum"] as Int
                    // An entry matches when the event id equals either its id or its postId, so
                    // all rows pointing at the same post are updated together.
                    if (TextUtils.equals(obj.id, id) || TextUtils.equals(obj.postId, id)) {
                        obj.commentNumber = commentNum
                    }
                }
                // post reposted
                MessageWrap.TAG_SHARE -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(obj.id, id) || TextUtils.equals(obj.postId, id)) {
                        obj.repostNumber += 1
                    }
                }
                // like toggled
                MessageWrap.TAG_LIKE -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(obj.id, id) || TextUtils.equals(obj.postId, id)) {
                        obj.likeOpposite()
                    }
                }
                // post removed
                MessageWrap.TAG_DELETE_POST -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(obj.id, id) || TextUtils.equals(obj.postId, id)) {
                        it.remove()
                    }
                }
                // collect toggled, single id or a list of ids
                MessageWrap.TAG_COLLECT -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(obj.id, id) || TextUtils.equals(obj.postId, id)) {
                        obj.collectOpposite()
                    }
                    // If idList is absent, continue moves on to the next item. Each match toggles
                    // once, so an entry matched by id and also listed in idList is toggled twice.
                    val idList = message.data["idList"] as ArrayList<String>? ?: continue
                    for (itId in idList) {
                        if (TextUtils.equals(obj.id, itId) || TextUtils.equals(obj.postId, itId)) {
                            obj.collectOpposite()
                        }
                    }
                }
            }
        }
        // The whole list is refreshed because removals shift positions and any row may have
        // changed.
        notifyDataSetChanged()
    }

    /**
     * This list is shared by all rows. Each image tap clears and refills it before showing the
     * dialog, which was built over this same list.
     */
    private val imgList = ArrayList<String>()
    private val showMultiBigImageDialog = ShowMultiBigImageDialog(context, imgList)


    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        holder.getView<PostLikeUserView>(R.id.v_likeUserView).setData(
            entity.likeInfos,
            entity.likeNumber
        )
        // Only the last row shows the bottom spacer; with 10 items that is position 9.
        holder.setVisible(R.id.space_bottom, position == datas.size - 1)
        // follow 2 hides the follow button. It is also the only value for which tv_refuse can
        // show.
        holder.setVisible(R.id.tv_follow, entity.follow != 2)
        holder.setVisible(R.id.fl_topic, entity.topicId.isNotEmpty() && entity.topicName.isNotEmpty())
        holder.setVisible(R.id.tv_summary, entity.content.isNotEmpty())
        // tv_refuse shows only when follow is 2 and either auditStatus or status is 2.
        holder.setVisible(R.id.tv_refuse, entity.follow == 2 && (entity.auditStatus == 2 || entity.status == 2))
        // auditStatus is checked first, so when both auditStatus and status are 2 the first text
        // is used.
        holder.setText(R.id.tv_refuse, if (entity.auditStatus == 2) "审核未通过" else "已下架")
        holder.setText(R.id.tv_name, entity.nickname)
        holder.setText(R.id.tv_time, entity.createTime)
        holder.setText(R.id.tv_collect, entity.collectionNumber.toString())
        holder.setText(R.id.tv_title, entity.title)
        holder.setText(R.id.tv_summary, entity.content)
        holder.setText(R.id.tv_topic, entity.topicName)
        holder.setText(R.id.tv_comment, entity.commentNumber.toString())
        holder.setText(R.id.tv_repost, entity.repostNumber.toString())
        holder.setText(R.id.tv_like, entity.likeNumber.toString())
        holder.setImageResource(
            R.id.iv_collect,
            if (entity.isCollect == 1) R.mipmap.icon_sc_selected else R.mipmap.icon_sc_normal
        )
        holder.setImageResource(
            R.id.iv_like,
            if (entity.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like
        )
        // Only follow 0 gets the unfollowed label, color and background. Any other value,
        // including 1, uses the followed style.
        holder.setText(R.id.tv_follow, if (entity.follow == 0) "关注" else "已关注")
        holder.setTextColor(
            R.id.tv_follow,
            context.resources.getColor(if (entity.follow == 0) R.color.colorPrimary else R.color.colorPrimaryLight)
        )
        holder.setBackgroundRes(
            R.id.tv_follow,
            if (entity.follow == 0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u
        )
        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView(R.id.iv_avatar))
        holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
        // Badge images load only when their URL is non-empty; otherwise the view is just hidden.
        if (entity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.vipIcon, holder.getView(R.id.iv_redv_icon))
        }
        holder.setVisible(R.id.iv_userLevelIcon, entity.userLevelIcon.isNotEmpty())
        if (entity.userLevelIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.userLevelIcon, holder.getView(R.id.iv_userLevelIcon))
        }

        /**
         * 视频帖出视频
         * 非视频帖先 判断图集
         * 再 判断封面图
         */
        val isVideo = entity.video.isNotEmpty() && entity.videoPreview.isNotEmpty()
        // A post counts as video only when both video and videoPreview are set. A video without a
        // preview falls through to the image branch.
        if (isVideo) {
            holder.setVisible(R.id.ll_img, false)
            holder.setVisible(R.id.fl_video, entity.video.isNotEmpty())
            // prepare_view is cast to PrepareView to reach its thumb ImageView. FIT_CENTER shows
            // the whole preview inside the thumb's bounds.
            holder.getView<View>(R.id.prepare_view).let {
                val ivThumb =
                    (it as PrepareView).findViewById<ImageView>(R.id.thumb)
                ivThumb.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageUtil.loadImg(entity.videoPreview, ivThumb)
            }
        } else {
            holder.setVisible(R.id.fl_video, false)
            holder.setVisible(
                R.id.ll_img,
                if (entity.contentType == 1) {
                    entity.images.isNotEmpty()
                } else {
                    entity.coverImg.isNotEmpty()
                }
            )
            // The field is chosen the same way as for ll_img's visibility: images when contentType
            // is 1, coverImg otherwise. For example, "a,b,c,d,e" splits into five URLs.
            val images = if (entity.contentType == 1) {
                entity.images.split(",")
            } else {
                entity.coverImg.split(",")
            }
            // split always returns at least one element, since "" gives [""]. For an empty field,
            // the check above has already hidden ll_img.
            if (images.isNotEmpty()) {
                holder.setInVisible(R.id.iv1, images.isNotEmpty())
                holder.setInVisible(R.id.iv2, images.isNotEmpty() && images.size > 1)
                holder.setVisible(R.id.fl_3, images.isNotEmpty() && images.size > 2)
                holder.setVisible(R.id.tv_moreNum, images.isNotEmpty() && images.size > 3)
                // Each index past the end throws, and the catch ends the remaining loads. With two
                // URLs, iv3 and tv_moreNum are left unset, and tv_moreNum is hidden because the
                // size is not above 3.
                try {
                    ImageUtil.loadRoundCorner(images[0], holder.getView(R.id.iv1), 9)
                    ImageUtil.loadRoundCorner(images[1], holder.getView(R.id.iv2), 9)
                    ImageUtil.loadRoundCorner(images[2], holder.getView(R.id.iv3), 9)
                    // With five URLs the text is "+2", the count beyond the three thumbnails
                    // shown.
                    holder.setText(R.id.tv_moreNum, "+${images.size - 3}")
                } catch (e: Exception) {
                }
            }
        }

        //关注
        holder.setOnClickListener(R.id.tv_follow, {
            // Taps are ignored for follow 2, although the button is hidden in that case anyway.
            if (entity.follow == 2) return@setOnClickListener
            itemClick(holder.getView<View>(R.id.tv_follow), position)
        })

        //点赞
        holder.setOnClickListener(R.id.ll_like, {
            itemClick(holder.getView<View>(R.id.ll_like), position)
        })

        //收藏
        holder.setOnClickListener(
            R.id.ll_collect, {
                itemClick(holder.getView<View>(R.id.ll_collect), position)
            }
        )

        //评论
        holder.setOnClickListener(
            R.id.ll_comment, {
                // pageView is raised on the local entity before itemClick runs, so the caller sees
                // the new count.
                entity.pageView = entity.pageView + 1
                itemClick(holder.getView<View>(R.id.ll_comment), position)
                // postId is sent when it is present; otherwise the entry's own id is sent.
                context.startActivity(
                    Intent(context, PostDetailsActivity::class.java)
                        .putExtra("type", 0)
                        .putExtra("id", entity.postId.ifEmpty { entity.id })
                        .putExtra("scrollToComment", true)
                        .putExtra("fromLocation", location)
                )
            }
        )

        //分享
        holder.setOnClickListener(
            R.id.ll_share, {
                // Branch order matters: a non-empty postId wins regardless of contentType. Only
                // when postId is empty does contentType pick 0 for type 1 and 1 for anything else.
                when {
                    entity.postId.isNotEmpty() -> {
                        shareManager.showDialog(
                            entity.postId,
                            0,
                            entity.title,
                            entity.shareImg,
                            ShareManager.ShowType.SHOW_SHARE
                        )
                    }
                    // 普通图文
                    entity.contentType == 1 -> {
                        shareManager.showDialog(
                            entity.id,
                            0, entity.title, entity.shareImg,
                            ShareManager.ShowType.SHOW_SHARE
                        )
                    }
                    else -> {
                        shareManager.showDialog(
                            entity.id,
                            1, entity.title, entity.shareImg,
                            ShareManager.ShowType.SHOW_SHARE
                        )
                    }
                }
            }
        )

        //点击播放视频
        holder.setOnClickListener(
            R.id.fl_video, {
                // fl_video is hidden for non-video posts, and this guard also ignores any tap on
                // it there.
                if (!isVideo) return@setOnClickListener
                itemClick(holder.getView<View>(R.id.fl_video), position)
            }
        )

        //点击话题
        holder.setOnClickListener(
            R.id.fl_topic, {
                // Only the first of several topic ids is opened; "12,34" opens topic "12".
                val topicId = if (entity.topicId.contains(",")) entity.topicId.split(",")[0] else entity.topicId
                context.startActivity(Intent(context, TopicActivity::class.java).putExtra("topicId", topicId))
            }
        )

        //头像点击
        holder.setOnClickListener(R.id.iv_avatar, {
            // On a MyUserInfoActivity the tap does nothing, so the same kind of screen is not
            // opened on top of itself.
            if(context is MyUserInfoActivity)return@setOnClickListener
            context.startActivity(
                Intent(context, MyUserInfoActivity::class.java)
                    .putExtra("userId", entity.userId)
                    .putExtra("userName", entity.nickname)
            )
        })
        //名字点击
        holder.setOnClickListener(R.id.tv_name, {
            if(context is MyUserInfoActivity)return@setOnClickListener
            context.startActivity(
                Intent(context, MyUserInfoActivity::class.java)
                    .putExtra("userId", entity.userId)
                    .putExtra("userName", entity.nickname)
            )
        })

        //点击 有父图集  跳转子详情
        holder.setOnClickListener(R.id.ll_parent, {
            // This passes postId as it is, with no fallback to id, unlike the comment tap.
            entity.pageView = entity.pageView + 1
            itemClick(holder.getView<View>(R.id.ll_parent), position)
            context.startActivity(
                Intent(context, PostDetailsActivity::class.java)
                    .putExtra("type", 0)
                    .putExtra("id", entity.postId)
                    .putExtra("fromLocation", location)
            )
        })

        //点击 子图集 跳转子详情
        holder.setOnClickListener(R.id.ll_post_details, {
            // Unlike the parent tap, this neither raises pageView nor calls itemClick.
            context.startActivity(
                Intent(context, PostDetailsActivity::class.java)
                    .putExtra("type", 0)
                    .putExtra("id", entity.postId)
                    .putExtra("fromLocation", location)
            )
        })

        //显示点击图集1 图片
        holder.setOnClickListener(R.id.iv1, {
            // The preview reads the same field the thumbnails came from: images when contentType
            // is 1, otherwise coverImg.
            val images = (if (entity.contentType == 1) entity.images else entity.coverImg).split(",")
            // The shared list is refilled from this row's URLs so the dialog shows this post's
            // images, starting at index 0.
            imgList.clear()
            for (i in images) {
                imgList.add(i)
            }
            showMultiBigImageDialog.show(imgList, 0)
        })

        //显示点击图集2 图片
        holder.setOnClickListener(R.id.iv2, {
            val images = (if (entity.contentType == 1) entity.images else entity.coverImg).split(",")
            imgList.clear()
            for (i in images) {
                imgList.add(i)
            }
            // Same refill as for iv1; the preview opens at the second image.
            showMultiBigImageDialog.show(imgList, 1)
        })

        //显示点击图集3  图片
        holder.setOnClickListener(R.id.iv3, {
            val images = (if (entity.contentType == 1) entity.images else entity.coverImg).split(",")
            imgList.clear()
            for (i in images) {
                imgList.add(i)
            }
            // Same refill; the preview opens at the third image.
            showMultiBigImageDialog.show(imgList, 2)
        })
    }
}
