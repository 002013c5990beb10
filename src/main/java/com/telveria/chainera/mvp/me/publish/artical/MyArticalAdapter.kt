/*
 * Binds the user's published articles into a RecyclerView and keeps them in step with app-wide
 * EventBus messages. The adapter registers itself on EventBus when built and unregisters on
 * ON_DESTROY, but only when the hosting Activity is a LifecycleOwner. `onGetMessage` edits or
 * removes entries in the shared `datas` list and then rebinds everything. `convert` picks a text,
 * image or video layout for each row, shows the audit state, and sends taps either to
 * `onItemClick` or to one shared big-image dialog.
 */
package com.telveria.chainera.mvp.me.publish.artical

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.num2Unit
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

class MyArticalAdapter(
    val context : Activity,
    val list: ArrayList<PostEntity>,
    val showMenu : Boolean = true,
    val onItemClick: (View, position:Int) -> Unit,
):CommonAdapter<PostEntity>(
    context,
    R.layout.item_my_artical,list
){
    /**
     * Caches the holder bound at each position, keyed by the position as text.
     */
    val viewHolderMap = HashMap<String,ViewHolder>()

    init {
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    /**
     * Runs on the main thread, so the list edits and the `notifyDataSetChanged` call below happen
     * where RecyclerView expects them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        LogUtil.showLog("-----------------------${message.data}")

        // An explicit iterator is used so `it.remove()` can delete rows mid-loop without a
        // ConcurrentModificationException.
        val it = this.datas.iterator()
        while (it.hasNext()){
            val entity = it.next() as PostEntity

            when(message.messageTag){
                MessageWrap.TAG_COMMENT_CHANGE->{
                    // The count is read before the id check, so every comment-change message must
                    // carry an Int under "commentNum".
                    val commentNum = message.data["commentNum"] as Int
                    // A row matches if the event id equals either its own `id` or its `postId`,
                    // both compared as strings.
                    if(TextUtils.equals(entity.id,message.data["id"].toString())
                        || TextUtils.equals(entity.postId,message.data["id"].toString())
                    ){
                        entity.commentNumber  = commentNum
                    }
                }

                MessageWrap.TAG_DELETE_POST->{
                    // Deletion compares only `id`, not `postId`, against the raw event value.
                    if(entity.id == message.data["id"]){
                        it.remove()
                    }
                }
            }
        }
        // Refreshes the whole list after the loop, since removals shift the positions of every
        // later row.
        notifyDataSetChanged()
    }

    private var imgList = arrayListOf<String>()

    /**
     * Built once around `imgList`; the image click handlers refill that same list before each
     * `show` call.
     */
    private var showMultiBigImageDialog = ShowMultiBigImageDialog(context, imgList)

    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        // Keys look like "viewholder3". The holder last bound at a position is kept, as it shows
        // that row.
        viewHolderMap["viewholder${position}"] = holder

        //底部间距
        holder.setVisible(R.id.space_bottom ,position == datas.size -1)

        // A post counts as video only when both the video and its preview are non-empty.
        val isVideo = (entity.video.isNotEmpty()) && (entity.videoPreview.isNotEmpty())
        val rootView = holder.getView<View>(R.id.root_view)
        val layoutParams = rootView.layoutParams  as RecyclerView.LayoutParams
        // When `showMenu` is off, the first row sits flush at the top and no row has side margins;
        // otherwise the margins are 8dp on top and 10dp at each side.
        layoutParams.topMargin = if(!showMenu && position ==  0){
            0
        }else{
            8.dp2px()
        }
        layoutParams.marginStart  = if(!showMenu ){
            0
        }else{
            10.dp2px()
        }
        layoutParams.marginEnd  = if(!showMenu  ){
            0
        }else{
            10.dp2px()
        }
        rootView.layoutParams  = layoutParams
        // The first row in the no-menu layout gets the background variant named for its bottom
        // corners.
        holder.setBackgroundRes(
            R.id.ll_parent,
            if(!showMenu && position == 0){
                R.drawable.bg_click_12dp_white_bottom
            }else{
                R.drawable.bg_click_12dp_white
            }
        )
        when {
            // Any post that is not type 2 and not a video uses the text/image layout; every other
            // post uses the video frame.
            entity.type != 2 && !isVideo -> {
                val sourceImages = entity.coverImg.split(",")
                holder.setVisible(R.id.fl_video, false)

                when {
                    // An empty cover is checked first, because splitting "" still gives a
                    // one-element list and would otherwise fall into the single-image case.
                    entity.coverImg.isEmpty() -> {
                        holder.setVisible(R.id.tv_summary, !entity.contentShow.isBlank())
                        holder.setVisible(R.id.ll_img, false)
                        holder.setVisible(R.id.iv_img, false)
                        holder.setVisible(R.id.iv_bigImg, false)
                        holder.getView<TextView>(R.id.tv_summary).minLines = 1
                    }
                    // With one image, the small picture beside the summary is used when there is
                    // summary text, and the large picture when there is none.
                    sourceImages.size == 1 -> {
                        holder.setVisible(R.id.tv_summary, !entity.contentShow.isBlank())
                        holder.setVisible(R.id.ll_img, false)
                        holder.setVisible(R.id.iv_img,  !entity.contentShow.isBlank())
                        holder.setVisible(R.id.iv_bigImg,  entity.contentShow.isBlank())
                        holder.getView<TextView>(R.id.tv_summary).minLines = 3

                        if(entity.coverImg.endsWith(",")){
                            entity.coverImg  = entity.coverImg.substring(0,entity.images.length -1 )
                        }
                        ImageUtil.loadRoundCorner(entity.coverImg, holder.getView(R.id.iv_img),7)

                        ImageUtil.loadRoundCorner(entity.coverImg, holder.getView(R.id.iv_bigImg),10)
                    }
                    else -> {
                        holder.setVisible(R.id.tv_summary, !entity.contentShow.isBlank())
                        holder.setVisible(R.id.ll_img, true)
                        holder.setVisible(R.id.iv_img, false)
                        holder.setVisible(R.id.iv_bigImg, false)
                        holder.getView<TextView>(R.id.tv_summary).minLines = 1

                        ImageUtil.loadRoundCorner(sourceImages[0], holder.getView(R.id.iv1),9)

                        if (sourceImages.size > 1) {
                            ImageUtil.loadRoundCorner(sourceImages[1], holder.getView(R.id.iv2),9)
                        }

                        if (sourceImages.size > 2) {
                            ImageUtil.loadRoundCorner(sourceImages[2], holder.getView(R.id.iv3),9)
                        }
                    }
                }
            }
            else -> {
                holder.setVisible(R.id.tv_summary, false)
                holder.setVisible(R.id.iv_img, false)
                holder.setVisible(R.id.ll_img, false)
                holder.setVisible(R.id.fl_video, true)

                // Loads only the preview frame into the player's thumb, scaled to fit; no playback
                // starts here.
                if (entity.video.isNotEmpty() && entity.videoPreview.isNotEmpty()) {
                    val prepareView = holder.getView<PrepareView>(R.id.prepare_view)

                    val thumb = prepareView.findViewById<ImageView>(R.id.thumb)
                    thumb.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageUtil.loadImg(entity.videoPreview, thumb)
                }
            }
        }

        holder.setText(R.id.tv_title, entity.title)
        // "..." is always appended, even when the abstract is short or empty.
        holder.setText(R.id.tv_summary, entity.articleAbstract + "...")
        holder.setText(R.id.tv_pageview, "${entity.pageView.num2Unit()}浏览量")
        holder.setText(R.id.tv_comment, "${entity.commentNumber.num2Unit()}评论")
        holder.setText(R.id.tv_time, entity.createTime)

        if(showMenu){
            // Passes `auditStatus != 0` to `setInVisible` for the menu when `showMenu` is on, and
            // `false` when it is off.
            holder.setInVisible(R.id.iv_menu, entity.auditStatus != 0)
        }else{
            holder.setInVisible(R.id.iv_menu, false)
        }

        // Audit status decides the footer: 0 shows the in-review label, 2 shows the refusal
        // banner, and 1 shows the view and comment counts.
        holder.setVisible(R.id.tv_inReview, entity.auditStatus == 0)
        holder.setVisible(R.id.cl_refuse, entity.auditStatus == 2)
        holder.setVisible(R.id.tv_pageview, entity.auditStatus == 1)
        holder.setVisible(R.id.tv_comment, entity.auditStatus == 1)

        if(entity.auditStatus == 2){
            holder.setText(R.id.tv_refuse, "审核提醒：您的文章未通过审核，原因：${entity.refuseCause}")
        }

        val tvTag = holder.getView<TagTextView>(R.id.tv_category)
        // Clears the text first so the tag set below replaces any left from a recycled holder.
        tvTag.setText("")
        // The category name picks the tag colour; any name not listed falls back to `c_news_tag0`.
        when (entity.categoryName) {
            "活动" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag1))
            }
            "深度" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag2))
            }
            "科普" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag3))
            }
            "应用" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag4))
            }
            "趋势" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag5))
            }
            "政策" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag6))
            }
            "头条" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag7))
            }
            "快讯" -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag8))
            }
            else -> {
                tvTag.setTagBackgroundColor(context.resources.getColor(R.color.c_news_tag0))
            }
        }
        tvTag.setTextTag(arrayOf(entity.categoryName))

        // A tap adds one to the local view count and rebinds the row before the callback runs.
        // `position` is the value captured at bind time.
        holder.setOnClickListener(R.id.ll_parent){
            entity.pageView +=1
            notifyItemChanged(position)
            onItemClick(holder.getView(R.id.ll_parent),position)
        }

        holder.setOnClickListener(R.id.fl_video) {
            onItemClick(holder.getView(R.id.fl_video),position)
        }

        holder.setOnClickListener(R.id.iv_menu) {
            onItemClick(it,position)
        }

        holder.setOnClickListener(R.id.cl_refuse) {
            onItemClick(it,position)
        }

        // Each image handler re-splits the cover and opens the viewer at that thumbnail's index: 0
        // for iv_img and iv1, 1 for iv2, and 2 for iv3.
        holder.setOnClickListener(R.id.iv_img) {
            val sourceImages = entity.coverImg.split(",")
            imgList.clear()
            sourceImages.forEach {
                imgList.add(it)
            }
            showMultiBigImageDialog.show(imgList, 0)
        }

        holder.setOnClickListener(R.id.iv1){
            val sourceImages = entity.coverImg.split(",")
            imgList.clear()
            sourceImages.forEach {
                imgList.add(it)
            }
            showMultiBigImageDialog.show(imgList, 0)
        }

        holder.setOnClickListener(R.id.iv2){
            val sourceImages = entity.coverImg.split(",")
            imgList.clear()
            sourceImages.forEach {
                imgList.add(it)
            }
            showMultiBigImageDialog.show(imgList, 1)
        }

        holder.setOnClickListener(R.id.iv3){
            val sourceImages = entity.coverImg.split(",")
            imgList.clear()
            sourceImages.forEach {
                imgList.add(it)
            }
            showMultiBigImageDialog.show(imgList, 2)
        }
    }

}
