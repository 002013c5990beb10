/*
 * Binds post rows for the chain-news feed and keeps their comment counts current from events on
 * the EventBus. Each row is laid out as one of four shapes: video, text only, one cover image, or
 * a grid of up to three images. Taps open the post details screen, hand video taps to the caller,
 * or open a full-screen image viewer. The viewer and its URL list are shared by all rows and
 * refilled on every tap. The adapter registers with EventBus when it is built and unregisters when
 * the host Activity's lifecycle reaches ON_DESTROY.
 */
package com.telveria.chainera.mvp.home.chainnews

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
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
 * location is sent as fromLocation with every details launch, and it is a var, so the owner can
 * change it later. showTag is fixed for the adapter's whole lifetime. onItemClick gets only
 * video-area taps.
 */
class ChainNewsAdapter(
        val context: Activity,
        var location: String,
        val showTag: Boolean,
        var list: ArrayList<PostEntity>,
        val onItemClick: (View, Int) -> Unit
) : CommonAdapter<PostEntity>(context, R.layout.item_chain_news_normal, list) {

    init {
        // Registering in init means events arrive as soon as the adapter exists. Unregistration
        // only happens here if the Activity is a LifecycleOwner; otherwise nothing in this class
        // unregisters it.
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    /**
     * Runs on the main thread, so the list can be changed and redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        LogUtil.showLog("-----------------------" + message.data)
        // For a comment-change message, data must hold "id" and an Int "commentNum". Every row
        // whose id or postId equals that id takes the new count, so duplicates of one post all
        // update.
        for (item in datas.withIndex()) {
            if (message.messageTag == MessageWrap.TAG_COMMENT_CHANGE) {
                val id = message.data!!["id"].toString()
                val commentNum = message.data!!["commentNum"] as Int
                if (TextUtils.equals(item.value.id, id) || TextUtils.equals(item.value.postId, id)) {
                    item.value.commentNumber = commentNum
                }
            }
        }
        // Called for every message, not only comment changes, and redraws the whole list.
        notifyDataSetChanged()
    }


    private val imgList = arrayListOf<String>()
    /**
     * The dialog keeps a reference to imgList. Each image tap clears and refills that same list
     * before calling show.
     */
    private var showMultiBigImageDialog: ShowMultiBigImageDialog = ShowMultiBigImageDialog(context, imgList)

    /**
     * Rows are recycled, so each branch sets every view's visibility to undo the previous item's
     * layout.
     */
    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        holder.setVisible(R.id.space_bottom, position == this.datas.size - 1)
//        视频文章
        val isVideo = entity.video.isNotEmpty() && entity.videoPreview.isNotEmpty()
        // Type 2 always gets the video layout. Other types use it only when both video and
        // videoPreview are non-empty.
        if (entity.type == 2 || isVideo) {
            holder.setVisible(R.id.tv_summary, false)
            holder.setVisible(R.id.iv_img, false)
            holder.setVisible(R.id.iv_bigImg, false)
            holder.setVisible(R.id.ll_img, false)
            holder.setVisible(R.id.fl_video, true)
            if (entity.videoPreview.isNotEmpty()) {
                val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
                val imageView = prepareView.findViewById<ImageView>(R.id.thumb)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(imageView.context).load(entity.videoPreview).placeholder(R.mipmap.img_default).into(imageView)
            }
        } else {
            // An empty coverImg still splits into one empty string. That is why emptiness is
            // tested before the number of images.
            val images = entity.coverImg.split(",")
            holder.setVisible(R.id.fl_video, false)
            if (entity.coverImg.isEmpty()) {
                holder.setVisible(R.id.tv_summary, entity.contentShow.isNotBlank())
                holder.setVisible(R.id.ll_img, false)
                holder.setVisible(R.id.iv_img, false)
                holder.setVisible(R.id.iv_bigImg, false)
                (holder.getView<TextView>(R.id.tv_summary)).minLines = 1
            } else {
                // With one image, a non-blank summary puts a small image beside three-line text. A
                // blank summary shows the large image alone.
                if (images.size == 1) {
                    holder.setVisible(R.id.tv_summary, entity.contentShow.isNotBlank())
                    holder.setVisible(R.id.ll_img, false)
                    holder.setVisible(R.id.iv_img, entity.contentShow.isNotBlank())
                    holder.setVisible(R.id.iv_bigImg, entity.contentShow.isBlank())
                    (holder.getView<TextView>(R.id.tv_summary)).minLines = 3
                    if (entity.coverImg.endsWith(",")) {
                        entity.coverImg = entity.coverImg.substring(0, entity.images.length - 1)
                    }
                    ImageUtil.loadRoundCorner(entity.coverImg, holder.getView(R.id.iv_img), 7)
                    ImageUtil.loadRoundCorner(entity.coverImg, holder.getView(R.id.iv_bigImg), 10)
                } else {
                    holder.setVisible(R.id.tv_summary, entity.contentShow.isNotBlank())
                    holder.setVisible(R.id.ll_img, true)
                    holder.setVisible(R.id.iv_img, false)
                    holder.setVisible(R.id.iv_bigImg, false)
                    (holder.getView<TextView>(R.id.tv_summary)).minLines = 1
                    ImageUtil.loadRoundCorner(images[0], holder.getView(R.id.iv1), 9)
                    if (images.size > 1) ImageUtil.loadRoundCorner(images[1], holder.getView(R.id.iv2), 9)
                    holder.setInVisible(R.id.iv3, images.size > 2)
                    if (images.size > 2) ImageUtil.loadRoundCorner(images[2], holder.getView(R.id.iv3), 9)
                }
            }

        }
        holder.setVisible(R.id.space_bottom, position == mDatas!!.size - 1)
        holder.setText(R.id.tv_title, entity.title)
        val tvContent = holder.getView<TextView>(R.id.tv_summary)
        tvContent.text = entity.contentShow
        holder.setText(R.id.tv_publisher, "来源：${entity.nickname}")
        holder.setText(R.id.tv_pageview, num2Unit(entity.pageView) + "浏览量")
        holder.setText(R.id.tv_time, entity.createTime)
        val tvCategory = holder.getView<TagTextView>(R.id.tv_category)
        // Cleared before the tag is reapplied, so a recycled view never shows the previous row's
        // text.
        tvCategory.setText("")
        // The category name picks a background colour. Names not listed fall back to c_news_tag0.
        if (showTag) {
            when (entity.categoryName) {
                "头条" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag7))
                "应用" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag4))
                "快讯" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag8))
                "政策" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag6))
                "活动" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag1))
                "深度" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag2))
                "科普" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag3))
                "趋势" -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag5))
                else -> tvCategory.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag0))
            }
            tvCategory.setTextTag(entity.categoryName)
        } else
            tvCategory.visibility = View.GONE

        holder.setOnClickListener(R.id.ll_parent) {
            // Bumps the local count and redraws the row, so the new view count shows at once.
            // position is the one captured when the row was bound.
            entity.pageView += 1
            notifyItemChanged(position)
            context.startActivity(Intent(context, PostDetailsActivity::class.java)
                    .putExtra("type", 1)
                    .putExtra("id", entity.id)
                    .putExtra("fromLocation", location))
        }
        holder.setOnClickListener(R.id.fl_video) {
            onItemClick(holder.getView(R.id.fl_video), position)
        }
        // iv_img and iv1 open at index 0, iv2 at 1 and iv3 at 2, so the viewer starts on the
        // tapped thumbnail.
        holder.setOnClickListener(R.id.iv_img) {
            val images = entity.coverImg.split(",")
            imgList.clear()
            images.forEach { imgList.add(it) }
            showMultiBigImageDialog.show(imgList, 0)
        }
        holder.setOnClickListener(R.id.iv1) {
            val images = entity.coverImg.split(",")
            imgList.clear()
            images.forEach { imgList.add(it) }
            showMultiBigImageDialog.show(imgList, 0)
        }
        holder.setOnClickListener(R.id.iv2) {
            val images = entity.coverImg.split(",")
            imgList.clear()
            images.forEach { imgList.add(it) }
            showMultiBigImageDialog.show(imgList, 1)
        }
        holder.setOnClickListener(R.id.iv3) {
            val images = entity.coverImg.split(",")
            imgList.clear()
            images.forEach { imgList.add(it) }
            showMultiBigImageDialog.show(imgList, 2)
        }

    }

}
