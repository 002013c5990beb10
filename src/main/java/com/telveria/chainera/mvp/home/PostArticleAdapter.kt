/*
 * Binds a mixed feed of posts, articles and questions to a RecyclerView, choosing one of three
 * layouts by each entity's contentType (1, 2 or 3). Each delegate's convert fills its row from a
 * PostEntity, attaches click handlers that open detail, topic, profile, answer or share screens,
 * and routes some actions to the caller through onItemClick with the clicked view and position.
 * Image clicks fill the shared imgList and open one preview dialog built on that list. An EventBus
 * subscriber keeps follow, comment, like, collect, answer and repost state in step with other
 * screens, and removes deleted items before rebinding everything.
 */
package com.telveria.chainera.mvp.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.MultiItemTypeAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ItemViewDelegate
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.question.answer.WriteAnswerActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import com.view.text.TagTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.component.PrepareView

/**
 * location is passed to detail screens as the fromLocation extra, showTag turns the category tag
 * on article rows on or off, and onItemClick hands the caller the tapped view and adapter
 * position, so the caller must tell actions apart by the view's id.
 */
open class PostArticleAdapter(val context: Activity, var location: String, open val showTag: Boolean, var list: ArrayList<PostEntity>, val onItemClick: (View, Int) -> Unit) :
    MultiItemTypeAdapter<PostEntity>(context, list) {
    /**
     * Keyed as "viewholder" plus the position, so each bind overwrites the entry for that
     * position; an entry holds the holder last bound there, which may since have been recycled for
     * another position.
     */
    val viewHolderMap = HashMap<String, ViewHolder>()
    /**
     * The same list instance is given to the preview dialog at construction, so click handlers
     * clear and refill it instead of replacing it.
     */
    private val imgList = ArrayList<String>()
    /**
     * Read at bind time in the follow layout to hide the topic label, so changing it only affects
     * rows bound afterwards.
     */
    var showTopic = true

    /**
     * One dialog for the whole adapter; each image click reuses it with the contents of imgList
     * and a start index.
     */
    private val showMultiBigImageDialog = ShowMultiBigImageDialog(context, imgList)

    /**
     * The share callback is empty, so sharing has no effect on adapter data here; repost counts
     * change only through the TAG_SHARE event.
     */
    private val shareManager = ShareManager(context) { }

    init {
        // Registration happens on construction; unregistration is tied to ON_DESTROY only when the
        // Activity is a LifecycleOwner, otherwise the adapter stays registered.
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
        // Article layout, used for entities with contentType 2.
        addItemViewDelegate(object : ItemViewDelegate<PostEntity> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_chain_news_normal
            }

            override fun isForViewType(item: PostEntity, position: Int): Boolean {
                return item.contentType == 2
            }

            @SuppressLint("SetTextI18n", "CheckResult")
            override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
                // Recorded on every bind so the map tracks the newest holder bound to each
                // position.
                viewHolderMap["viewholder$position"] = holder
                // Shows the bottom spacer only on the final row, e.g. with 10 items only position
                // 9 gets it.
                holder.setVisible(R.id.space_bottom, position == datas.size - 1)
                // A row counts as video only when both the video and its preview are non-empty; a
                // video without a preview falls through to the image branches.
                val isVideo = entity.video.isNotEmpty() && entity.videoPreview.isNotEmpty()
                if (isVideo) {
                    holder.setVisible(R.id.tv_summary, false)
                    holder.setVisible(R.id.iv_img, false)
                    holder.setVisible(R.id.iv_bigImg, false)
                    holder.setVisible(R.id.ll_img, false)
                    holder.setVisible(R.id.fl_video, true)
                    if (entity.videoPreview.isNotEmpty()) {
                        val videoController = holder.getView<PrepareView>(R.id.prepare_view).findViewById<ImageView>(R.id.thumb)
                        videoController.scaleType = ImageView.ScaleType.FIT_CENTER
                        ImageUtil.loadImg(entity.videoPreview, videoController)
                    }
                } else {
                    // Split is taken before the emptiness check; an empty coverImg splits into one
                    // empty string, which is why the isEmpty branch must come first or an empty
                    // cover would take the single-image path.
                    val imgsList = entity.coverImg.split(",")
                    holder.setVisible(R.id.fl_video, false)
                    when {
                        // No cover: only the summary (if non-blank) shows, limited to a minimum of
                        // one line.
                        entity.coverImg.isEmpty() -> {
                            holder.setVisible(R.id.tv_summary, !entity.contentShow.isBlank())
                            holder.setVisible(R.id.ll_img, false)
                            holder.setVisible(R.id.iv_img, false)
                            holder.setVisible(R.id.iv_bigImg, false)
                            holder.getView<TextView>(R.id.tv_summary).minLines = 1
                        }
                        // One cover image, e.g. "a.jpg": with summary text it shows as the small
                        // iv_img beside the summary; with a blank summary it shows as the wide
                        // iv_bigImg instead.
                        imgsList.size == 1 -> {
                            holder.setVisible(R.id.tv_summary, !entity.contentShow.isBlank())
                            holder.setVisible(R.id.ll_img, false)
                            holder.setVisible(R.id.iv_img, !entity.contentShow.isBlank())
                            holder.setVisible(R.id.iv_bigImg, entity.contentShow.isBlank())
                            holder.getView<TextView>(R.id.tv_summary).minLines = 3
                            if (entity.coverImg.endsWith(",")) entity.coverImg =
                                entity.coverImg.substring(
                                    0,
                                    entity.images.length - 1
                                )
                            // Both image views are loaded with the same URL and different corner
                            // radii; visibility above decides which one the user sees.
                            ImageUtil.loadRoundCorner(
                                entity.coverImg,
                                holder.getView<ImageView>(R.id.iv_img), 7
                            )
                            ImageUtil.loadRoundCorner(
                                entity.coverImg,
                                holder.getView<ImageView>(R.id.iv_bigImg), 10
                            )
                        }
                        else -> {
                            holder.setVisible(R.id.tv_summary, !entity.contentShow.isBlank())
                            holder.setVisible(R.id.ll_img, true)
                            holder.setVisible(R.id.iv_img, false)
                            holder.setVisible(R.id.iv_bigImg, false)
                            holder.getView<TextView>(R.id.tv_summary).minLines = 1
                            // Two or more covers, e.g. "a,b,c": the first three go into iv1, iv2
                            // and iv3; any beyond the third are not shown in the row.
                            ImageUtil.loadRoundCorner(
                                imgsList[0],
                                holder.getView<ImageView>(R.id.iv1), 9
                            )
                            if (imgsList.size > 1)
                                ImageUtil.loadRoundCorner(
                                    imgsList[1],
                                    holder.getView<ImageView>(R.id.iv2), 9
                                )
                            // iv3 is shown only when a third cover exists, e.g. "a,b" leaves it
                            // hidden while "a,b,c" loads it.
                            holder.setInVisible(R.id.iv3, imgsList.size > 2)
                            if (imgsList.size > 2)
                                ImageUtil.loadRoundCorner(
                                    imgsList[2],
                                    holder.getView<ImageView>(R.id.iv3), 9
                                )
                        }
                    }
                }
                holder.setVisible(R.id.space_bottom, position == mDatas.size - 1)
                holder.setText(R.id.tv_title, entity.title)
                holder.getView<TextView>(R.id.tv_summary).text = entity.contentShow
                // Text fields are set after the branch for every row, so a recycled holder never
                // keeps the previous row's title, publisher, views or time.
                holder.setText(R.id.tv_publisher, "来源：" + entity.nickname)
                holder.setText(R.id.tv_pageview, "${entity.pageView.num2Unit()}浏览量")
                holder.setText(R.id.tv_time, entity.createTime)
                val tagTextView = holder.getView<TagTextView>(R.id.tv_category)
                // Cleared first so a recycled tag view does not keep the previous row's text.
                tagTextView.text = ""
                // Known category names get their own tag color, and any other name, including an
                // empty one, falls back to c_news_tag0.
                if (showTag) {
                    when (entity.categoryName) {
                        "快讯" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag8)
                        "政策" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag6)
                        "应用" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag4)
                        "深度" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag2)
                        "活动" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag1)
                        "趋势" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag5)
                        "科普" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag3)
                        "头条" -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag7)
                        else -> tagTextView.tagBackgroundColor = context.resources.getColor(R.color.c_news_tag0)
                    }
                    tagTextView.setTextTag(entity.categoryName)
                } else tagTextView.visibility = View.GONE

                // Tapping the row bumps the local view count, rebinds the row so the new count
                // shows, then opens the article details with type 1.
                holder.setOnClickListener(R.id.ll_parent) {
                    entity.pageView += 1
                    notifyItemChanged(position)
                    context.startActivity(
                        Intent(context, PostDetailsActivity::class.java)
                            .putExtra("type", 1)
                            .putExtra("id", entity.id)
                            .putExtra("fromLocation", location)
                    )
                }

                // isVideo is captured when the row is bound, so a click on the video frame of a
                // non-video row is ignored and never reaches onItemClick.
                holder.setOnClickListener(R.id.fl_video) {
                    if (!isVideo) return@setOnClickListener
                    onItemClick.invoke(holder.getView(R.id.fl_video), position)
                }
                //点击封面图片预览
                holder.setOnClickListener(R.id.iv_img) {
                    // Built from coverImg at click time, so the preview always starts at the first
                    // cover even if the entity changed after binding.
                    val images = entity.coverImg.split(",")
                    imgList.clear()
                    images.forEach { imgList.add(it) }
                    showMultiBigImageDialog.show(imgList, 0)
                }
                // Attaches the iv1 to iv3 preview handlers; the grid views exist in this layout
                // too.
                showBigImg(holder, entity)
            }
        })

        // Post layout, used for entities with contentType 1.
        addItemViewDelegate(object : ItemViewDelegate<PostEntity> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_follow
            }

            override fun isForViewType(item: PostEntity, position: Int): Boolean {
                return item.contentType == 1
            }

            @SuppressLint("SetTextI18n", "CheckResult")
            override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
                viewHolderMap["viewholder$position"] = holder
                holder.setVisible(R.id.space_bottom, position == datas.size - 1)
                // follow value 2 hides the follow button, and the click handler below ignores it
                // as well; 0 shows the unfollowed label and style, any other value the followed
                // one.
                holder.setVisible(R.id.tv_follow, entity.follow != 2)
                //话题标签
                holder.setVisible(R.id.fl_topic, entity.topicId.isNotEmpty() && entity.topicName.isNotEmpty() && showTopic)
                holder.setText(R.id.tv_name, entity.nickname)
                holder.setText(R.id.tv_time, entity.createTime)
                holder.setText(R.id.tv_collect, entity.collectionNumber.toString())
                holder.setText(R.id.tv_title, entity.title)
                holder.setText(R.id.tv_topic, entity.topicName)
                holder.setText(R.id.tv_comment, entity.commentNumber.toString())
                holder.setText(R.id.tv_repost, entity.repostNumber.toString())
                holder.setText(R.id.tv_like, entity.likeNumber.toString())
                holder.setText(R.id.tv_summary, entity.content)
                holder.setImageResource(
                    R.id.iv_collect,
                    if (entity.isCollect == 1) R.mipmap.icon_sc_selected else R.mipmap.icon_sc_normal
                )
                holder.setImageResource(R.id.iv_like, if (entity.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
                holder.setText(R.id.tv_follow, if (entity.follow == 0) "关注" else "已关注")
                holder.setTextColor(
                    R.id.tv_follow, context.resources.getColor(
                        if (entity.follow == 0) R.color.colorPrimary
                        else R.color.colorPrimaryLight
                    )
                )
                holder.setBackgroundRes(
                    R.id.tv_follow,
                    if (entity.follow == 0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u
                )
                // 头像
                ImageUtil.loadCircleAvatar(entity.portrait, holder.getView<ImageView>(R.id.iv_avatar))
                // Vip and level badges are hidden when their URL is empty and loaded only when
                // present.
                holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
                if (entity.vipIcon.isNotEmpty())
                    ImageUtil.loadImg(entity.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
                holder.setVisible(R.id.iv_userLevelIcon, entity.userLevelIcon.isNotEmpty())
                if (entity.userLevelIcon.isNotEmpty())
                    ImageUtil.loadImg(entity.userLevelIcon, holder.getView<ImageView>(R.id.iv_userLevelIcon))

                // Same video rule as the article layout: both video and preview URLs must be
                // non-empty.
                val isVideo = entity.video.isNotEmpty() && entity.videoPreview.isNotEmpty()
                if (isVideo) {
                    holder.setVisible(R.id.ll_img, false)
                    holder.setVisible(R.id.fl_video, true)
                    val videoController = holder.getView<PrepareView>(R.id.prepare_view).findViewById<ImageView>(R.id.thumb)
                    videoController.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageUtil.loadImg(entity.videoPreview, videoController)
                } else {
                    holder.setVisible(R.id.fl_video, false)
                    holder.setVisible(R.id.ll_img, if (entity.contentType == 1) entity.images.isNotEmpty() else entity.coverImg.isNotEmpty())
                    val images =
                        if (entity.images.isNotEmpty()) entity.images.split(",") else entity.coverImg.split(",")

                    if (images.isNotEmpty()) {
                        holder.setInVisible(R.id.iv1, images.isNotEmpty())
                        // Visibility by count: iv1 for one or more, iv2 from two, fl_3 from three
                        // and the "+N" badge from four images.
                        holder.setInVisible(R.id.iv2, images.isNotEmpty() && images.size > 1)
                        holder.setVisible(R.id.fl_3, images.isNotEmpty() && images.size > 2)
                        holder.setVisible(R.id.tv_moreNum, images.isNotEmpty() && images.size > 3)
                        // With fewer than three images the indexing throws, which skips the
                        // remaining loads and the badge text; the visibility flags above already
                        // hide those views. With 5 images the badge reads "+2", with 4 it reads
                        // "+1".
                        try {
                            ImageUtil.loadRoundCorner(images[0], holder.getView<ImageView>(R.id.iv1), 9)
                            ImageUtil.loadRoundCorner(images[1], holder.getView<ImageView>(R.id.iv2), 9)
                            ImageUtil.loadRoundCorner(images[2], holder.getView<ImageView>(R.id.iv3), 9)
                            holder.setText(R.id.tv_moreNum, "+${images.size - 3}")
                        } catch (e: Exception) {
                        }
                    }
                }

                // Follow changes are left to the caller via onItemClick; the row updates when the
                // follow event arrives.
                holder.setOnClickListener(R.id.tv_follow) {
                    if (entity.follow == 2) return@setOnClickListener
                    onItemClick.invoke(holder.getView(R.id.tv_follow), position)
                }
                // Like and collect taps are forwarded to the caller; the icons change when the
                // matching EventBus message toggles the entity and rebinds.
                holder.setOnClickListener(R.id.ll_like) {
                    onItemClick.invoke(holder.getView(R.id.ll_like), position)
                }
                // Opens the details scrolled to comments, with type 0 for contentType 1 and type 1
                // for contentType 2; any other contentType opens nothing.
                holder.setOnClickListener(R.id.ll_comment) {
                    entity.pageView += 1
                    holder.setText(R.id.tv_collect, entity.collectionNumber.toString())
                    if (entity.contentType == 1) {
                        context.startActivity(
                            Intent(context, PostDetailsActivity::class.java)
                                .putExtra("type", 0)
                                .putExtra("id", entity.id)
                                .putExtra("scrollToComment", true)
                                .putExtra("fromLocation", location)
                        )
                    } else if (entity.contentType == 2) {
                        context.startActivity(
                            Intent(context, PostDetailsActivity::class.java)
                                .putExtra("type", 1)
                                .putExtra("id", entity.id)
                                .putExtra("scrollToComment", true)
                                .putExtra("fromLocation", location)
                        )
                    }
                }
                holder.setOnClickListener(R.id.ll_collect) {
                    onItemClick.invoke(holder.getView(R.id.ll_collect), position)
                }
                holder.setOnClickListener(R.id.ll_share) {
                    LogUtil.showLog("-------------------${entity.postId} || entity.contentType:${entity.contentType}")
                    // A non-empty postId is shared with kind 0; otherwise the entity's own id is
                    // shared with kind 0 for contentType 1 and kind 1 for any other type.
                    if (entity.postId.isNotEmpty())
                        shareManager.showDialog(entity.postId, 0, entity.title, entity.shareImg, ShareManager.ShowType.SHOW_SHARE)
                    else if (entity.contentType == 1)
                        shareManager.showDialog(entity.id, 0, entity.title, entity.shareImg, ShareManager.ShowType.SHOW_SHARE)
                    else
                        shareManager.showDialog(entity.id, 1, entity.title, entity.shareImg, ShareManager.ShowType.SHOW_SHARE)
                }
                // Like the article layout, only a row bound as video passes the frame click on to
                // the caller.
                holder.setOnClickListener(R.id.fl_video) {
                    if (!isVideo) return@setOnClickListener
                    onItemClick.invoke(holder.getView(R.id.fl_video), position)
                }
                holder.setOnClickListener(R.id.fl_topic) {
                    val topicId = entity.topicId
                    // topicId may hold several ids separated by commas, and only the first is
                    // opened, e.g. "12,34" opens topic "12".
                    val tId = if (topicId.contains(",")) entity.topicId.split(",")[0] else topicId
                    context.startActivity(Intent(context, TopicActivity::class.java)
                        .putExtra("topicId", tId))
                }
                // Avatar and name taps do nothing when the adapter already lives inside
                // MyUserInfoActivity, so the profile is not stacked on itself.
                holder.setOnClickListener(R.id.iv_avatar) {
                    if (context is MyUserInfoActivity) return@setOnClickListener
                    context.startActivity(
                        Intent(context, MyUserInfoActivity::class.java)
                            .putExtra("userId", entity.userId)
                            .putExtra("userName", entity.nickname)
                    )
                }
                holder.setOnClickListener(R.id.tv_name) {
                    if (context is MyUserInfoActivity) return@setOnClickListener
                    context.startActivity(
                            Intent(context, MyUserInfoActivity::class.java)
                            .putExtra("userId", entity.userId)
                            .putExtra("userName", entity.nickname)
                    )
                }
                // The caller is told about the row tap first, then the details screen opens with
                // type 0 or 1 by contentType, the same mapping as the comment button but without
                // scrolling to comments.
                holder.setOnClickListener(R.id.ll_parent) {
                    entity.pageView += 1
                    holder.setText(R.id.tv_collect, entity.collectionNumber.toString())
                    onItemClick.invoke(holder.getView(R.id.ll_parent), position)
                    if (entity.contentType == 1) {
                        context.startActivity(
                            Intent(context, PostDetailsActivity::class.java)
                                .putExtra("type", 0)
                                .putExtra("id", entity.id)
                                .putExtra("fromLocation", location)
                        )
                    } else if (entity.contentType == 2) {
                        context.startActivity(
                            Intent(context, PostDetailsActivity::class.java)
                                .putExtra("type", 1)
                                .putExtra("id", entity.id)
                                .putExtra("fromLocation", location)
                        )
                    }
                }
                // Opens the details of the entity's postId rather than its id, always as type 0.
                holder.setOnClickListener(R.id.ll_post_details) {
                    context.startActivity(
                        Intent(context, PostDetailsActivity::class.java)
                            .putExtra("type", 0)
                            .putExtra("id", entity.postId)
                            .putExtra("fromLocation", location)
                    )
                }
                showBigImg(holder, entity)
            }
        })

        // Question layout, used for entities with contentType 3.
        addItemViewDelegate(object : ItemViewDelegate<PostEntity> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_question
            }

            override fun isForViewType(item: PostEntity, position: Int): Boolean {
                return item.contentType == 3
            }

            @SuppressLint("SetTextI18n", "CheckResult")
            override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
                viewHolderMap["viewholder$position"] = holder
                // Forces the avatar to 40dp square on each bind, regardless of the size set in the
                // layout.
                holder.getView<ImageView>(R.id.iv_avatar).apply {
                    val para = layoutParams
                    para.width = 40.dp2px()
                    para.height = 40.dp2px()
                    layoutParams = para
                }
                ImageUtil.loadCircleAvatar(entity.portrait, holder.getView<ImageView>(R.id.iv_avatar))
                holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
                if (entity.vipIcon.isNotEmpty())
                    ImageUtil.loadImg(entity.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
                holder.setText(R.id.tv_username, entity.nickname)
                holder.setVisible(R.id.iv_userLevelIcon, entity.userLevelIcon.isNotEmpty())
                if (entity.userLevelIcon.isNotEmpty())
                    ImageUtil.loadImg(entity.userLevelIcon, holder.getView<ImageView>(R.id.iv_userLevelIcon))
                holder.setText(R.id.tv_title, entity.title)
                // Shows the answer count formatted by num2Unit; the count is raised locally by the
                // TAG_PUBLISH_QUESTION_ANSWER event.
                holder.setText(R.id.tv_answerNumber, "已有${entity.answerNumber.num2Unit()}条回答>")

                holder.setOnClickListener(R.id.iv_avatar) {
                    if (context is MyUserInfoActivity) return@setOnClickListener
                    context.startActivity(
                        Intent(context, MyUserInfoActivity::class.java)
                            .putExtra("userId", entity.userId)
                            .putExtra("userName", entity.nickname)
                    )
                }
                holder.setOnClickListener(R.id.tv_username) {
                    if (context is MyUserInfoActivity) return@setOnClickListener
                    context.startActivity(
                        Intent(context, MyUserInfoActivity::class.java)
                            .putExtra("userId", entity.userId)
                            .putExtra("userName", entity.nickname)
                    )
                }

                // The answer screen receives a QuestionDetailEntity built from only the question's
                // id and title.
                holder.setOnClickListener(R.id.tv_toAnswer) {
                    context.startActivity(
                        Intent(context, WriteAnswerActivity::class.java).putExtra(
                            "questionBean",
                            QuestionDetailEntity(
                                id = entity.id,
                                title = entity.title
                            )
                        )
                    )
                }
                // Both the answer count and the whole row open the question details with the same
                // extras.
                holder.setOnClickListener(R.id.tv_answerNumber) {
                    context.startActivity(
                        Intent(context, QuestionDetailsActivity::class.java)
                            .putExtra("id", entity.id)
                            .putExtra("fromLocation", location)
                    )
                }

                holder.setOnClickListener(R.id.ll_parent) {
                    context.startActivity(
                        Intent(context, QuestionDetailsActivity::class.java)
                            .putExtra("id", entity.id)
                            .putExtra("fromLocation", location)
                    )
                }
            }
        })
    }

    /**
     * Each of iv1, iv2 and iv3 opens the preview at index 0, 1 or 2, reading images (or coverImg
     * when images is empty) at click time and refilling the shared imgList before showing it.
     */
    private fun showBigImg(holder: ViewHolder, entity: PostEntity) {
        holder.setOnClickListener(R.id.iv1) {
            val images = if (entity.images.isNotEmpty()) entity.images.split(",") else entity.coverImg.split(",")
            imgList.clear()
            images.forEach { imgList.add(it) }
            showMultiBigImageDialog.show(imgList, 0)
        }
        holder.setOnClickListener(R.id.iv2) {
            val images = if (entity.images.isNotEmpty()) entity.images.split(",") else entity.coverImg.split(",")
            imgList.clear()
            images.forEach { imgList.add(it) }
            showMultiBigImageDialog.show(imgList, 1)
        }
        holder.setOnClickListener(R.id.iv3) {
            val images = if (entity.images.isNotEmpty()) entity.images.split(",") else entity.coverImg.split(",")
            imgList.clear()
            images.forEach { imgList.add(it) }
            showMultiBigImageDialog.show(imgList, 2)
        }
    }

    /**
     * Delivered on the main thread, so the list can be changed and the adapter notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        LogUtil.showLog("-----------------------${message.data}")
        // Stays -1 unless a delete message matches some item; only this marker is checked later,
        // not the index itself.
        var removePosition = -1
        // Every message walks all items, so a single event updates every row that shares the user
        // or the post id, such as a post and its repost.
        for (i in datas.withIndex()) {
            when (message.messageTag) {
                // 关注状态
                MessageWrap.TAG_FOLLOW_USER -> {
                    // Follow events match by userId, so all rows from that user change together; a
                    // true flag becomes 1, false becomes 0.
                    if (message.data["userId"] as String == i.value.userId) {
                        i.value.follow = if (message.data["follow"] as Boolean) 1 else 0
                    }
                }
                // 评论数
                MessageWrap.TAG_COMMENT_CHANGE -> {
                    val id = message.data["id"].toString()
                    // The new comment count replaces the old one rather than adding to it, for any
                    // item whose id or postId matches.
                    val commentNum = message.data["commentNum"] as Int
                    if (TextUtils.equals(i.value.id, id) || TextUtils.equals(i.value.postId, id)) {
                        i.value.commentNumber = commentNum
                    }
                }
                // 回答数
                MessageWrap.TAG_PUBLISH_QUESTION_ANSWER -> {
                    // Compares the raw map value with the item id, so the question id must arrive
                    // as a String for a match.
                    if (message.data["questionId"] == i.value.id) {
                        i.value.answerNumber += 1
                    }
                }
                // 点赞
                MessageWrap.TAG_LIKE -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(i.value.id, id) || TextUtils.equals(i.value.postId, id)) {
                        // Like and collect messages toggle the state on each matching item instead
                        // of setting a value, so a duplicate message flips it back.
                        i.value.likeOpposite()
                    }
                }
                // 收藏
                MessageWrap.TAG_COLLECT -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(i.value.id, id) || TextUtils.equals(i.value.postId, id)) {
                        i.value.collectOpposite()
                    }
                }
                // 删除
                MessageWrap.TAG_DELETE_POST -> {
                    // Deletion is only recorded during the loop; the list is not changed while it
                    // is being iterated.
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(i.value.id, id) || TextUtils.equals(i.value.postId, id)) {
                        removePosition = i.index
                    }
                }
                // 转发数
                MessageWrap.TAG_SHARE -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(i.value.id, id) || TextUtils.equals(i.value.postId, id)) {
                        i.value.repostNumber += 1
                    }
                }
            }
        }
        // The tag check keeps removal limited to delete messages, since removePosition is set only
        // in that branch.
        if (removePosition != -1 && message.messageTag == MessageWrap.TAG_DELETE_POST) {
            val id = message.data["id"].toString()
            // Removes every item whose id or postId equals the deleted id, so reposts of a deleted
            // post go too, e.g. id "7" removes both the post "7" and any item with postId "7".
            datas.removeAll { TextUtils.equals(it.id, id) || TextUtils.equals(it.postId, id) }
        }
        // Rebinds all rows after any message, including tags this method does not handle, so every
        // visible row reflects the updated fields.
        notifyDataSetChanged()
    }
}
