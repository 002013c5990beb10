/*
 * Shows the user's saved items in one of three row layouts, one per content kind, and manages the
 * selection mode used to pick rows. Each row layout has a delegate object registered in init, and
 * its convert method fills the row's views, restores its checkbox and sets its click handlers.
 * While canSelect is true, every click handler set here returns at once, and checkbox changes
 * instead build idList, which is handed to the selectClick callback. Some clicks open detail
 * screens directly, while others go up through onItemClick with the clicked view and position.
 * Events from the default EventBus update or remove matching entries in onGetMessage, and then the
 * whole list is redrawn.
 */
package com.telveria.chainera.mvp.me.collection

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.MultiItemTypeAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ItemViewDelegate
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.CollectionEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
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
 * The delegate is chosen by contentType for the whole adapter and not per item, so every row in
 * one adapter uses the same layout. The context is used both to start activities and as the
 * lifecycle owner for EventBus cleanup.
 */
class CollectionAdapter(
    val context: Activity,
    val contentType: Int,
    var list: ArrayList<CollectionEntity>,
    val onItemClick: (view: View, position: Int) -> Unit
) :

    MultiItemTypeAdapter<CollectionEntity>(context, list) {
    /**
     * Maps keys built as "viewholder" plus the position to the holder last bound there, so
     * position 3 uses the key "viewholder3". An entry is overwritten on rebind and is never
     * removed in this class.
     */
    val viewHolderMap = HashMap<String, ViewHolder>()
    /**
     * A single buffer shared with the image dialog. Every image click clears it and refills it
     * from the row's comma-split URLs before showing the dialog.
     */
    private val imgList = ArrayList<String>()
    private val shareManager: ShareManager = ShareManager(context) {}
    /**
     * Created once with the shared imgList and reused for every image click, so a new dialog is
     * never built per click.
     */
    private val showMultiBigImageDialog = ShowMultiBigImageDialog(context, imgList)
    /**
     * While true, rows show their checkbox and shift right, and all click handlers do nothing.
     */
    private var canSelect = false
    /**
     * Holds the objectIds of the checked rows, with no duplicates because of the contains check.
     * It is cleared only when selection mode is turned on.
     */
    private val idList = ArrayList<String>()
    /**
     * Stays null until canSelect is first called, so checkbox changes before then only update the
     * bean and idList.
     */
    private var selectClick: ((ArrayList<String>) -> Unit)? = null


    init {
        // Registration happens for every adapter built, but the matching unregister is attached
        // only when the context is a LifecycleOwner. The unregister runs on that owner's
        // ON_DESTROY event.
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })

        //2.资讯
        addItemViewDelegate(object : ItemViewDelegate<CollectionEntity> {
            override fun getItemViewLayoutId(): Int {
                // Row layout used for news entries.
                return R.layout.item_chain_news_normal
            }

            override fun isForViewType(item: CollectionEntity, position: Int): Boolean {
                // Ignores the item and the position, so every row matches when contentType is 2.
                return contentType == 2;
            }


            // Binding runs in this order: selection state, layout branch (video, no image, one
            // image or several images), texts, category tag, and then click handlers. Each branch
            // sets the visibility of every image view it uses, so a recycled holder does not keep
            // the previous row's layout.
            override fun convert(holder: ViewHolder, bean: CollectionEntity, position: Int) {

                // The holder last bound at each position is kept, as it shows that row.
                viewHolderMap["viewholder$position"] = holder

                // In selection mode the checkbox is shown and the content is moved 40dp to the
                // right to make room for it. Turning the mode off resets the offset to 0.
                if (canSelect) {
                    holder.setVisible(R.id.cb_select, true)
                    holder.getView<View>(R.id.ll_parent).translationX = 40f.dp2px()
                } else {
                    holder.setVisible(R.id.cb_select, false)
                    holder.getView<View>(R.id.ll_parent).translationX = 0f
                }

                // The listener is replaced before the saved checked state is restored. If
                // restoring the state fires a change event, that event updates this row's bean and
                // not the bean last bound to the recycled holder.
                var check = holder.getView<CheckBox>(R.id.cb_select)
                check.setOnCheckedChangeListener { buttonView, isChecked ->
                    bean.isSelected = isChecked
                    val id = bean.objectId
                    if (isChecked) {
                        // Checking the same row twice leaves one entry for its id. The callback
                        // gets the live idList itself, so later changes are visible through the
                        // same reference.
                        if (!idList.contains(id)) idList.add(id)
                    } else {
                        idList.remove(id)
                    }
                    selectClick?.invoke(idList)
                }
                holder.setChecked(R.id.cb_select, bean.isSelected)

                // The bottom spacer is shown only on the last row; with 5 rows that is position 4.
                holder.setVisible(R.id.space_bottom, position == datas.size - 1)


                //判断是否包含视频
                val isVideo =
                    bean.video.isNotEmpty() && bean.videoPreview.isNotEmpty()

                // A row counts as video only when both video and videoPreview are non-empty. The
                // image layouts are used when that is false and type is not 2; otherwise the video
                // branch runs, even when there is no video.
                if (bean.type != 2 && !isVideo) {
                    val split = bean.coverImg.split(",")

                    holder.setVisible(R.id.fl_video, false)

                    // The empty case must be tested before the size test, because splitting ""
                    // gives [""], whose size is 1 and would otherwise count as a single image.
                    if (bean.coverImg.isEmpty()) {
                        //无封面图的情况
                        holder.setVisible(R.id.tv_summary, !bean.contentShow.isBlank())
                        // With no cover image, all image views are hidden and the summary is shown
                        // only when it has non-blank text.
                        holder.setVisible(R.id.ll_img, false)
                        holder.setVisible(R.id.iv_img, false)
                        holder.setVisible(R.id.iv_bigImg, false)
                        holder.getView<TextView>(R.id.tv_summary).minLines = 1

                    } else if (split.size == 1) {
                        //单图
                        holder.setVisible(R.id.tv_summary, !bean.contentShow.isBlank())
                        // For a single image, a row with summary text shows the small thumbnail
                        // iv_img beside the summary, which keeps at least three lines. A row
                        // without summary text shows the full-width iv_bigImg instead.
                        holder.setVisible(R.id.ll_img, false)
                        holder.setVisible(R.id.iv_img, !bean.contentShow.isBlank())
                        holder.setVisible(R.id.iv_bigImg, bean.contentShow.isBlank())
                        holder.getView<TextView>(R.id.tv_summary).minLines = 3

                        if (bean.coverImg.endsWith(",")) {
                            bean.coverImg =
                                bean.coverImg.substring(0, bean.images.length - 1)
                        }
                        // Both image views are loaded whatever their visibility, so whichever one
                        // the summary check left visible already has the image.
                        ImageUtil.loadRoundCorner(
                            bean.coverImg,
                            holder.getView<ImageView>(R.id.iv_img),
                            7
                        )

                        ImageUtil.loadRoundCorner(
                            bean.coverImg,
                            holder.getView<ImageView>(R.id.iv_bigImg),
                            10
                        )
                    } else {
                        //封面图多张
                        holder.setVisible(R.id.tv_summary, !bean.contentShow.isBlank())
                        // Here the split has at least two parts. For example, "a,b,c,d" loads a, b
                        // and c into iv1 to iv3, and the fourth URL is not shown in the row.
                        holder.setVisible(R.id.ll_img, true)
                        holder.setVisible(R.id.iv_img, false)
                        holder.setVisible(R.id.iv_bigImg, false)
                        holder.getView<TextView>(R.id.tv_summary).minLines = 1


                        ImageUtil.loadRoundCorner(
                            split[0],
                            holder.getView<ImageView>(R.id.iv1),
                            9
                        )

                        if (split.size > 1) {
                            ImageUtil.loadRoundCorner(
                                split[1],
                                holder.getView<ImageView>(R.id.iv2),
                                9
                            )
                        }
                        if (split.size > 2) {
                            ImageUtil.loadRoundCorner(
                                split[2],
                                holder.getView<ImageView>(R.id.iv3),
                                9
                            )
                        }

                    }
                } else {
                    //新闻的视频类型或有视频类型 隐藏预览文字、图片类型
                    holder.setVisible(R.id.tv_summary, false)
                    // In the video branch the summary and all image containers are hidden, and
                    // only the video frame stays visible.
                    holder.setVisible(R.id.iv_img, false)
                    holder.setVisible(R.id.iv_bigImg, false)
                    holder.setVisible(R.id.ll_img, false)
                    holder.setVisible(R.id.fl_video, true)

                    //视频类型
                    if (bean.videoPreview.isNotEmpty()) {
                        // The preview goes into the thumb view inside the player's PrepareView.
                        // FIT_CENTER shows the whole frame, letterboxed when needed, and nothing
                        // is loaded when videoPreview is empty.
                        val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
                        val thumb = prepareView.findViewById<ImageView>(com.telveria.chainera.R.id.thumb)
                        thumb.scaleType = ImageView.ScaleType.FIT_CENTER
                        ImageUtil.loadImg(bean.videoPreview, thumb)
                    }
                }

                //最后一条数据显示底部空白区域
                holder.setVisible(R.id.space_bottom, position == datas.size - 1)

                holder.setText(R.id.tv_title, bean.title)
                holder.getView<TextView>(R.id.tv_summary).setText(bean.contentShow)
                holder.setText(R.id.tv_publisher, "来源：${bean.userNickname}")
                // The page view count is formatted by num2Unit before the suffix is added.
                holder.setText(R.id.tv_pageview, bean.pageView.num2Unit() + "浏览量")

                holder.setVisible(R.id.tv_time, bean.createTimeShow.isNotEmpty())
                holder.setText(R.id.tv_time, bean.createTimeShow)

                //分类标签设置内容和背景颜色
                val tvCategory = holder.getView<TagTextView>(R.id.tv_category)
                // The old text is cleared before the tag is set. The tag colour is chosen by an
                // exact match on categoryName, and any other name gets c_news_tag0.
                tvCategory.text = ""
                when (bean.categoryName) {
                    "应用" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag4))
                    "政策" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag6))
                    "趋势" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag5))
                    "头条" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag7))
                    "深度" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag2))
                    "科普" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag3))
                    "活动" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag1))
                    "快讯" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag8))
                    else -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag0))
                }
                tvCategory.setTextTag(

                    arrayOf(bean.categoryName)
                )
                // A tap raises the local page view count by one and rebinds this row so the new
                // count shows. It then opens the detail screen with type 1, the objectId and the
                // source label.
                holder.setOnClickListener(R.id.ll_parent) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    bean.pageView = bean.pageView + 1
                    notifyItemChanged(position)

                    context.startActivity(
                        Intent(
                            context,
                            PostDetailsActivity::class.java
                        ).putExtra("type", 1).putExtra("id", bean.objectId)
                            .putExtra("fromLocation", "我的收藏")
                    )

                }

                // Video taps are not handled here; the frame view and position are passed to
                // onItemClick.
                holder.setOnClickListener(R.id.fl_video) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    onItemClick(holder.getView(R.id.fl_video), position)
                }

                // Opens the image dialog at the first image, using every comma-separated part of
                // coverImg.
                holder.setOnClickListener(R.id.iv_img) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    val urlList = bean.coverImg.split(",")
                    imgList.clear()
                    for (url in urlList) {
                        imgList.add(url)
                    }
                    showMultiBigImageDialog.show(imgList, 0)
                }

                //多图点击放大
                showBigImg(holder, bean)


            }
        })

        //1.关注频道
        addItemViewDelegate(object : ItemViewDelegate<CollectionEntity> {

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_follow
            }

            override fun isForViewType(item: CollectionEntity, position: Int): Boolean {
                return contentType == 1;
            }

            override fun convert(holder: ViewHolder, bean: CollectionEntity, position: Int) {

                // Selection handling and the bottom spacer follow the same rules as in the news
                // delegate, with ll_parent as the shifted view.
                viewHolderMap["viewholder$position"] = holder

                if (canSelect) {
                    holder.setVisible(R.id.cb_select, true)
                    holder.getView<View>(R.id.ll_parent).translationX = 40f.dp2px()
                } else {
                    holder.setVisible(R.id.cb_select, false)
                    holder.getView<View>(R.id.ll_parent).translationX = 0f
                }

                var check = holder.getView<CheckBox>(R.id.cb_select)
                check.setOnCheckedChangeListener { buttonView, isChecked ->
                    bean.isSelected = isChecked
                    val id = bean.objectId
                    if (isChecked) {
                        if (!idList.contains(id)) idList.add(id)
                    } else {
                        idList.remove(id)
                    }
                    selectClick?.invoke(idList)
                }
                holder.setChecked(R.id.cb_select, bean.isSelected)


                holder.setVisible(R.id.space_bottom, position == datas.size - 1)

                // A follow value of 2 hides the button, and the click handler below also ignores
                // it. Value 0 shows the unfollowed text, colour and background, and any other
                // value shows the followed style.
                holder.setVisible(R.id.tv_follow, bean.follow != 2)

                //话题
                holder.setVisible(
                    R.id.fl_topic,
                    bean.topicId.isNotEmpty() && bean.topicName.isNotEmpty()
                )

                //赋值
                holder.setText(R.id.tv_name, bean.userNickname)
                // Counts are shown as raw numbers here, unlike the num2Unit formatting used in the
                // other two delegates.
                holder.setText(R.id.tv_time, bean.createTimeShow)
                holder.setText(R.id.tv_collect, bean.collectionNumber.toString())
                holder.setText(R.id.tv_title, bean.title)
                holder.setText(R.id.tv_topic, bean.topicName)
                holder.setText(R.id.tv_comment, bean.commentNumber.toString())
                holder.setText(R.id.tv_repost, bean.repostNumber.toString())
                holder.setText(R.id.tv_like, bean.likeNumber.toString())
                holder.getView<TextView>(R.id.tv_summary).text = bean.content
                // Only the value 1 shows the selected collect and like icons; any other value
                // shows the normal ones.
                holder.getView<ImageView>(R.id.iv_collect).setImageResource(
                    if (bean.isCollect == 1) com.telveria.chainera.R.mipmap.icon_sc_selected else com.telveria.chainera.R.mipmap.icon_sc_normal
                )
                holder.getView<ImageView>(R.id.iv_like).setImageResource(
                    if (bean.isLike == 1) com.telveria.chainera.R.mipmap.icon_like_c else com.telveria.chainera.R.mipmap.icon_like
                )

                holder.setText(R.id.tv_follow, if (bean.follow == 0) "关注" else "已关注")
                holder.setTextColor(
                    R.id.tv_follow,
                    context.resources.getColor(
                        if (bean.follow == 0)
                            com.telveria.chainera.R.color.colorPrimary
                        else
                            com.telveria.chainera.R.color.colorPrimaryLight
                    )
                )
                holder.setBackgroundRes(
                    R.id.tv_follow,
                    if (bean.follow == 0)
                        com.telveria.chainera.R.drawable.bg_click_15dp_follow
                    else
                        com.telveria.chainera.R.drawable.bg_click_14dp_follow_u
                )

                ImageUtil.loadCircleAvatar(
                    bean.portrait,
                    holder.getView<ImageView>(R.id.iv_avatar)
                )

                // The VIP icon is shown and loaded only when a URL is present.
                holder.setVisible(R.id.iv_redv_icon, bean.vipIcon.isNotEmpty())
                // An empty URL hides the icon and skips the load.
                if (bean.vipIcon.isNotEmpty()) {
                    ImageUtil.loadImg(bean.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
                }

                //用户等级
                holder.setVisible(R.id.iv_userLevelIcon, bean.userLevelIcon.isNotEmpty())
                // The level icon follows the same rule: an empty URL hides it and skips the load.
                if (bean.userLevelIcon.isNotEmpty()) {
                    ImageUtil.loadImg(
                        bean.userLevelIcon,
                        holder.getView<ImageView>(R.id.iv_userLevelIcon)
                    )
                }

                //判断是否包含视频
                val isVideo = bean.video.isNotEmpty() && bean.videoPreview.isNotEmpty()
                // For a video post the image strip is hidden and the preview is loaded into the
                // player's thumb view.
                if (isVideo) {
                    holder.setVisible(R.id.ll_img, false)
                    holder.setVisible(R.id.fl_video, bean.video.isNotEmpty())
                    //封面图
                    val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
                    var thumb = prepareView.findViewById<ImageView>(com.telveria.chainera.R.id.thumb)
                    thumb.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageUtil.loadImg(bean.videoPreview, thumb)

                } else {
                    holder.setVisible(R.id.fl_video, false)
                    //单图三图判定
                    holder.setVisible(R.id.ll_img, bean.images.isNotEmpty() || bean.coverImg.isNotEmpty())
                    //封面图
                    //单图三图
                    var imgUrls: List<String>

                    // When images has any text it is used; otherwise coverImg is used. When both
                    // are empty, ll_img is already hidden above.
                    if (bean.images.isNotEmpty()) {
                        imgUrls = bean.images.split(",")
                    } else {
                        imgUrls = bean.coverImg.split(",")
                    }

                    // This is always true, because split returns at least one element. With 5
                    // URLs, iv1, iv2 and fl_3 are shown and tv_moreNum reads "+2". With 2 URLs,
                    // loading index 2 throws, the catch swallows it, and the +N text stays unset,
                    // but it is hidden in that case.
                    if (imgUrls.isNotEmpty()) {
                        holder.setInVisible(R.id.iv1, imgUrls.isNotEmpty())
                        holder.setInVisible(R.id.iv2, imgUrls.isNotEmpty() && imgUrls.size > 1)
                        holder.setVisible(R.id.fl_3, imgUrls.isNotEmpty() && imgUrls.size > 2)
                        holder.setVisible(R.id.tv_moreNum, imgUrls.isNotEmpty() && imgUrls.size > 3)
                        try {
                            ImageUtil.loadRoundCorner(imgUrls[0], holder.getView(R.id.iv1), 9)
                            ImageUtil.loadRoundCorner(imgUrls[1], holder.getView(R.id.iv2), 9)
                            ImageUtil.loadRoundCorner(imgUrls[2], holder.getView(R.id.iv3), 9)
                            holder.setText(R.id.tv_moreNum, "+" + (imgUrls.size - 3))
                        } catch (e: Exception) {
                        }
                    }
                }

                //关注
                holder.setOnClickListener(R.id.tv_follow) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    // Follow taps are passed up only outside selection mode and only when follow
                    // is not 2.
                    if (bean.follow == 2) {
                        return@setOnClickListener
                    }
                    onItemClick(holder.getView(R.id.tv_follow), position)
                }
                //点赞
                holder.setOnClickListener(R.id.ll_like) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    // Like taps are handled by the owner through onItemClick, which also receives
                    // the ll_like view.
                    onItemClick(holder.getView(R.id.ll_like), position)
                }
                //评论
                holder.setOnClickListener(R.id.ll_comment) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    // The page view count is raised only in the bean and the row is not rebound,
                    // so the new count is not shown until the next bind. The detail screen opens
                    // with scrollToComment set.
                    bean.pageView = bean.pageView + 1
                    holder.setText(R.id.tv_collect, bean.collectionNumber.toString())
                    context.startActivity(
                        Intent(
                            context,
                            PostDetailsActivity::class.java
                        ).putExtra("type", 0).putExtra("id", bean.objectId)
                            .putExtra("fromLocation", "我的收藏")
                            .putExtra("scrollToComment", true)
                    )

                }
                //收藏
                holder.setOnClickListener(R.id.ll_collect) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    // Collect taps go to onItemClick with the ll_collect view.
                    onItemClick(holder.getView(R.id.ll_collect), position)
                }
                //分享
                holder.setOnClickListener(R.id.ll_share) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    LogUtil.showLog("-------------------" + bean.objectId + " || 帖子")

                    // Opens the shared ShareManager dialog for this post, passing the objectId, 0,
                    // the title, the share image and SHOW_SHARE.
                    shareManager.showDialog(
                        bean.objectId,
                        0,
                        bean.title,
                        bean.shareImg,
                        ShareManager.ShowType.SHOW_SHARE
                    )

                }

                //视频
                holder.setOnClickListener(R.id.fl_video) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    // isVideo is captured when the row is bound, so taps on a non-video row do
                    // nothing even if the frame is visible.
                    if (!isVideo) {
                        return@setOnClickListener
                    }
                    onItemClick(holder.getView(R.id.fl_video), position)
                }
                //话题
                holder.setOnClickListener(R.id.fl_topic) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    // Only the first id of a comma-separated topicId is used, so "12,34" opens the
                    // topic "12".
                    var topicId = ""
                    if (bean.topicId.contains(",")) {
                        topicId = bean.topicId.split(",")[0]
                    } else {
                        topicId = bean.topicId
                    }
                    context.startActivity(
                        Intent(context, TopicActivity::class.java).putExtra(
                            "topicId",
                            topicId
                        )
                    )

                }
                //头像
                holder.setOnClickListener(R.id.iv_avatar) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    // No screen is opened when the host is already MyUserInfoActivity.
                    if (context is MyUserInfoActivity) {
                        return@setOnClickListener
                    }
                    context.startActivity(
                        Intent(context, MyUserInfoActivity::class.java)
                            .putExtra("userId", bean.userId)
                            .putExtra("userName", bean.userNickname)
                    )
                }

                // A tap on the name follows the same rules as a tap on the avatar.
                holder.setOnClickListener(R.id.tv_name) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    if (context is MyUserInfoActivity) {
                        return@setOnClickListener
                    }
                    context.startActivity(
                        Intent(context, MyUserInfoActivity::class.java)
                            .putExtra("userId", bean.userId)
                            .putExtra("userName", bean.userNickname)
                    )
                }
                // Both actions happen: onItemClick is told about the tap first, and then the post
                // details open with type 0.
                holder.setOnClickListener(R.id.ll_parent) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    bean.pageView = bean.pageView + 1
                    holder.setText(R.id.tv_collect, bean.collectionNumber.toString())
                    onItemClick(holder.getView(R.id.ll_parent), position)


                    context.startActivity(
                        Intent(
                            context,
                            PostDetailsActivity::class.java
                        ).putExtra("type", 0).putExtra("id", bean.objectId)
                            .putExtra("fromLocation", "我的收藏")
                    )


                }
                // Opens the post details for the same post, but without changing pageView or
                // calling onItemClick.
                holder.setOnClickListener(R.id.ll_post_details) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    context.startActivity(
                        Intent(
                            context,
                            PostDetailsActivity::class.java
                        ).putExtra("type", 0).putExtra("id", bean.objectId)
                            .putExtra("fromLocation", "我的收藏")
                    )
                }

                //多图点击放大
                showBigImg(holder, bean)
            }
        })


        //3.回答
        addItemViewDelegate(object : ItemViewDelegate<CollectionEntity> {

            override fun getItemViewLayoutId(): Int {
                // Row layout used for answers.
                return R.layout.item_user_answer
            }

            override fun isForViewType(item: CollectionEntity, position: Int): Boolean {
                // Matches every row when contentType is 3.
                return contentType == 3;
            }

            // This layout shifts fl_parent rather than ll_parent in selection mode, and it has no
            // image or video handling.
            override fun convert(holder: ViewHolder, bean: CollectionEntity, position: Int) {

                viewHolderMap["viewholder$position"] = holder

                if (canSelect) {
                    holder.setVisible(R.id.cb_select, true)
                    holder.getView<View>(R.id.fl_parent).translationX = 40f.dp2px()
                } else {
                    holder.setVisible(R.id.cb_select, false)
                    holder.getView<View>(R.id.fl_parent).translationX = 0f
                }

                var check = holder.getView<CheckBox>(R.id.cb_select)
                check.setOnCheckedChangeListener { buttonView, isChecked ->
                    bean.isSelected = isChecked
                    val id = bean.objectId
                    if (isChecked) {
                        if (!idList.contains(id)) idList.add(id)
                    } else {
                        idList.remove(id)
                    }
                    selectClick?.invoke(idList)
                }
                holder.setChecked(R.id.cb_select, bean.isSelected)


                holder.setText(R.id.tv_title, bean.title)
                // The HTML content is turned into plain text, so markup tags are not shown and
                // styling is dropped.
                holder.setText(R.id.tv_content, Html.fromHtml(bean.content).toString())
                holder.setText(R.id.tv_time, bean.createTimeShow)

                // The menu icon of the shared answer layout is always hidden in this list.
                holder.setVisible(R.id.iv_menu, false)

                holder.setText(R.id.tv_comment, "${bean.commentNumber.num2Unit()}条评论")

                // Opens the answer details with the title as questionTitle and the objectId as
                // answerId.
                holder.setOnClickListener(R.id.fl_parent) {
                    //正在选择不允许点击
                    if (canSelect) {
                        return@setOnClickListener
                    }
                    context.startActivity(
                        Intent(
                            context,
                            AnswerDetailsActivity::class.java
                        )
                            .putExtra("questionTitle", bean.title)
                            .putExtra("answerId", bean.objectId)
                    )
                }
            }
        })

    }

    /**
     * Runs on the main thread. Every bean is checked against the message tag, and the list is
     * redrawn once at the end, even when the tag matches no case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        LogUtil.showLog("-----------------------" + message.data)

        val iterator = datas.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            when (message.messageTag) {
                //关注动态，修改关注状态
                MessageWrap.TAG_FOLLOW_USER -> {
                    // The follow message is expected to carry a String userId and a Boolean
                    // follow. Every row by that user is updated, and true maps to 1 while false
                    // maps to 0.
                    val userId = message.data["userId"] as String
                    if (TextUtils.equals(userId, bean.userId)) {
                        val isFollow = message.data["follow"] as Boolean
                        bean.follow = if (isFollow) 1 else 0
                    }
                }
                //评论
                MessageWrap.TAG_COMMENT_CHANGE -> {
                    // A row matches either the id or the answerId of the message, so both
                    // questions and answers pick up the new comment count.
                    val id = message.data["id"].toString()
                    val answerId = message.data["answerId"].toString()
                    val commentNum = message.data["commentNum"] as Int
                    if (TextUtils.equals(bean.objectId, id) || bean.objectId == answerId) {
                        bean.commentNumber = commentNum
                    }
                }
                //点赞
                MessageWrap.TAG_LIKE -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(bean.objectId, id)) {
                        bean.likeOpposite()
                    }
                }
                //转发
                MessageWrap.TAG_SHARE -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(bean.objectId, id)) {
                        // The repost count is raised by one in memory for the shared post.
                        bean.repostNumber = bean.repostNumber + 1
                    }
                }
                //删除
                MessageWrap.TAG_COLLECT -> {
                    val id = message.data["id"].toString()
                    if (TextUtils.equals(bean.objectId, id)) {
                        // Removing through the iterator keeps the loop valid while an entry is
                        // dropped. The removed id stays in idList if it was checked.
                        iterator.remove()
                    }
                }
            }
        }
        // A full refresh is used because a removal shifts the position of every later row.
        notifyDataSetChanged()

    }


    //允许选择
    fun canSelect(select: Boolean, selectClick: ((ArrayList<String>) -> Unit)) {
        // The callback is replaced on every call. Entering selection mode clears idList, while
        // leaving it keeps both the ids and each bean's isSelected flag. The full refresh rebinds
        // rows so checkboxes and offsets change at once.
        this.canSelect = select
        this.selectClick = selectClick
        if (select) {
            idList.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * 点击看大图
     */
    private fun showBigImg(holder: ViewHolder, bean: CollectionEntity) {

        // The three thumbnails open the dialog at index 0, 1 or 2. Each uses images when non-empty
        // and coverImg otherwise, the same order delegate 1 uses to fill them.
        holder.setOnClickListener(R.id.iv1) {
            //正在选择不允许点击
            if (canSelect) {
                return@setOnClickListener
            }
            val urlList: List<String> = if (bean.images.isNotEmpty()) {
                bean.images.split(",")
            } else {
                bean.coverImg.split(",")
            }
            imgList.clear()
            for (url in urlList) {
                imgList.add(url)
            }
            showMultiBigImageDialog.show(imgList, 0)
        }
        holder.setOnClickListener(R.id.iv2) {
            //正在选择不允许点击
            if (canSelect) {
                return@setOnClickListener
            }
            val urlList: List<String> = if (bean.images.isNotEmpty()) {
                bean.images.split(",")
            } else {
                bean.coverImg.split(",")
            }
            imgList.clear()
            for (url in urlList) {
                imgList.add(url)
            }
            showMultiBigImageDialog.show(imgList, 1)
        }
        holder.setOnClickListener(R.id.iv3) {
            //正在选择不允许点击
            if (canSelect) {
                return@setOnClickListener
            }
            val urlList: List<String> = if (bean.images.isNotEmpty()) {
                bean.images.split(",")
            } else {
                bean.coverImg.split(",")
            }
            imgList.clear()
            for (url in urlList) {
                imgList.add(url)
            }
            showMultiBigImageDialog.show(imgList, 2)
        }
    }
}
