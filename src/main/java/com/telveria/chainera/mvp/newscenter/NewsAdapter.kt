/*
 * Binds a list of NewsEntity notifications into RecyclerView rows, choosing one of two row layouts
 * from the adapter-wide type rather than from each item. Type 3 uses the system-message row and
 * every other type uses the content row. The content row picks a thumbnail, fills names, dates and
 * text, then sets the action label and content text by type (0 replies, 1 likes, 2 mentions) and
 * by the entity's contentType. Each tappable view reports its own view id and the row position
 * through onItemClick, and the caller decides what the tap does.
 */
package com.telveria.chainera.mvp.newscenter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.MultiItemTypeAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ItemViewDelegate
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.NewsEntity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.UIHelper

class NewsAdapter(val context: Activity, val list: ArrayList<NewsEntity>, val type: Int, val onItemClick: (viewId: Int, position: Int) -> Unit) : MultiItemTypeAdapter<NewsEntity>(context, list) {

    init {

        addItemViewDelegate(object : ItemViewDelegate<NewsEntity> {
            override fun getItemViewLayoutId(): Int = R.layout.item_news_content
            // The check ignores the entity, so every row in one adapter gets the same layout. It
            // is the exact complement of the system delegate's check, so each row matches exactly
            // one delegate.
            override fun isForViewType(en: NewsEntity, position: Int): Boolean = type != 3
            override fun convert(holder: ViewHolder, entity: NewsEntity, position: Int) {

                // Only the last row shows the bottom spacer; with 5 items, only position 4 does.
                holder.setVisible(R.id.space_bottom, mDatas.size - 1 == position)

                // 左侧图片布局是否隐藏
                var hasImg: Boolean = (entity.contentType == 1 && entity.images.isNotEmpty()) || (entity.contentType == 3 && entity.coverImg.isNotEmpty())
                // A video counts only when it has both a URL and a preview image.
                var hasVideo = entity.video.isNotEmpty() && entity.videoPreview.isNotEmpty()
                // The thumbnail is chosen in this order: video preview, then the first
                // comma-separated image for contentType 1, then the cover for contentType 3,
                // otherwise empty. For example, images "a.jpg,b.jpg" gives "a.jpg".
                var imgPath = if (hasVideo) entity.videoPreview else if (entity.contentType == 1 && entity.images.isNotEmpty()) entity.images.split(",")[0] else if (entity.contentType == 3 && entity.coverImg.isNotEmpty()) entity.coverImg else ""
                // An empty path implies that both hasImg and hasVideo are false, so the image
                // frame is hidden below anyway.
                if (imgPath.isNotEmpty()) {
                    ImageUtil.loadRoundCorner(imgPath, holder.getView<ImageView>(R.id.iv_cover), 5)
                }

                // These two settings are always opposite, so exactly one of the image frame and
                // the no-image block shows.
                holder.setVisible(R.id.fl_img_video, hasImg || hasVideo)
                holder.setVisible(R.id.ll_no_img, !hasImg && !hasVideo)
                holder.setVisible(R.id.iv_tag_video, hasVideo)

                // The likes list (type 1) shows no content text.
                holder.setVisible(R.id.tv_content, type!=1)

                holder.setInVisible(R.id.iv_reply, type == 0)

                // 设置头像和昵称
                ImageUtil.loadCircleAvatar(entity.mainPortrait, holder.getView<ImageView>(R.id.iv_head))
                holder.setText(R.id.tv_nickname, entity.mainNickname)
                holder.setText(R.id.tv_date, entity.createTime)
                holder.setText(R.id.tv_title, entity.relatedNickname)
                holder.setText(R.id.tv_info_img, entity.title)
                holder.setText(R.id.tv_auth, entity.relatedNickname + "：")
                holder.setText(R.id.tv_info_single, when (entity.contentType) {
                    1 -> entity.title
                    3 -> entity.title
                    5 -> entity.title
                    else -> entity.relatedMessage
                })

                // The label is cleared before each bind, so a recycled row keeps no stale text.
                // Types 2 and 3 leave it empty.
                holder.setText(R.id.tv_reply, "")

                if (type == 0) {// 右侧回复...
                    // contentType 5 and any unlisted value give an empty label.
                    holder.setText(R.id.tv_reply, when (entity.contentType) {
                        1 -> "评论了你的帖子".toString()
                        2 -> "回复了你的评论".toString()
                        3 -> "评论了你的文章".toString()
                        4 -> "回复了你的评论".toString()
                        6 -> "评论了你的回答".toString()
                        7 -> "回复了你的评论".toString()
                        else -> ""
                    })
                    holder.setText(R.id.tv_content, entity.mainMessage)
                } else if (type == 1) {// 赞了你的...
                    holder.setText(R.id.tv_reply, when (entity.contentType) {
                        1 -> "赞了你的帖子".toString()
                        2 -> "赞了你的评论".toString()
                        3 -> "赞了你的文章".toString()
                        4 -> "赞了你的评论".toString()
                        6 -> "赞了你的回答".toString()
                        7 -> "赞了你的评论".toString()
                        else -> ""
                    })
                } else if (type == 2) {// @了你
                    // This overrides the relatedNickname values set above, so the generic setText
                    // calls must stay before this branch.
                    holder.setText(R.id.tv_content, "@了你")
                    holder.setText(R.id.tv_title, entity.mainNickname)
                    holder.setText(R.id.tv_auth, entity.mainNickname + "：")
                }

                // Each listener captures the position at bind time. Passing the view id lets a
                // single callback tell the tapped views apart.
                holder.setOnClickListener(R.id.iv_head, { _ -> onItemClick(R.id.iv_head, position) })
                holder.setOnClickListener(R.id.tv_nickname, { _ -> onItemClick(R.id.tv_nickname, position) })
                holder.setOnClickListener(R.id.tv_date, { _ -> onItemClick(R.id.tv_date, position) })
                holder.setOnClickListener(R.id.iv_reply, { _ -> onItemClick(R.id.iv_reply, position) })
                holder.setOnClickListener(R.id.fl_img_video, { _ -> onItemClick(R.id.fl_img_video, position) })
                holder.setOnClickListener(R.id.ll_no_img, { _ -> onItemClick(R.id.ll_no_img, position) })
            }
        })

        addItemViewDelegate(object : ItemViewDelegate<NewsEntity> {
            override fun getItemViewLayoutId(): Int = R.layout.item_news_system
            override fun isForViewType(entity: NewsEntity, position: Int): Boolean = type == 3
            override fun convert(holder: ViewHolder, entity: NewsEntity, position: Int) {

                // The unread badge's visibility depends on a count above zero.
                holder.setInVisible(R.id.tv_num, entity.unreadMsgNumber > 0)
                holder.setVisible(R.id.space_bottom, mDatas.size - 1 == position)

                ImageUtil.loadCircleAvatar(entity.portrait, holder.getView<ImageView>(R.id.iv_head))
                holder.setText(R.id.tv_name, entity.nickname)
                holder.setText(R.id.tv_content, entity.content)
                holder.setText(R.id.tv_date, entity.sendTime)


                // Padding is adjusted for the count before the number is written.
                UIHelper.setMsgNumPadding(holder.getView<TextView>(R.id.tv_num),entity.unreadMsgNumber)
                holder.setText(R.id.tv_num, entity.unreadMsgNumber.toString())


                // The whole system row is a single tap target.
                holder.setOnClickListener(R.id.ll_system_parent, { _ -> onItemClick(R.id.ll_system_parent, position) })

            }
        })

    }

}
