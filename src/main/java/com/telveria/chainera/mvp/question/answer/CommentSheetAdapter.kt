/*
 * Binds one parent comment's child comments into item_post_comment_inner rows for the answer
 * details activity. Each row shows the avatar, an optional VIP icon, nickname, plain-text content,
 * date, like count and like state. Clicks on five of its views are forwarded to
 * activity.onItemClick with the parent index and this row's index.
 */
package com.telveria.chainera.mvp.question.answer

import android.text.Html
import android.widget.ImageView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.AnswerCommentEntity
import com.telveria.chainera.util.ImageUtil

class CommentSheetAdapter(private val activity: AnswerDetailsActivity, data: ArrayList<AnswerCommentEntity>) : CommonAdapter<AnswerCommentEntity>(activity, R.layout.item_post_comment_inner, data){
    override fun convert(holder: ViewHolder, entity: AnswerCommentEntity, pos: Int) {
        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView<ImageView>(R.id.iv_avatar))
        // Clearing the icon when vipIcon is empty stops a recycled row from keeping an earlier
        // comment's icon.
        if (entity.vipIcon.isNotEmpty()){
            ImageUtil.loadImg(entity.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
        } else {
            holder.getView<ImageView>(R.id.iv_redv_icon).setImageDrawable(null)
        }
        // The reply-to name shows only when the comment replies to someone other than
        // activity.parentUserId.
        holder.setVisible(R.id.tv_repeat_name, entity.replyUserId.isNotEmpty() && entity.replyUserId != activity.parentUserId)
        holder.setText(R.id.tv_nickname, entity.userNickname)
        // fromHtml parses markup in content, and toString drops the styling, leaving plain text.
        holder.setText(R.id.tv_content, Html.fromHtml(entity.content).toString())
        holder.setText(R.id.tv_date, entity.createTimeShow)
        holder.setText(R.id.tv_like_num, entity.likeNumber.toString())
        holder.setText(R.id.tv_repeat_name, entity.replyUserName)
        // A like value of 0 shows the plain icon; any other value shows the filled one.
        holder.setImageResource(R.id.iv_like, if (entity.like == 0) R.mipmap.icon_like else R.mipmap.icon_like_c)

        // Each lambda reads activity.position when it is clicked, not when the row was bound. pos
        // is fixed at bind time.
        holder.setOnClickListener(R.id.iv_avatar) {
            activity.onItemClick(holder.getView(R.id.iv_avatar), activity.position, pos)
        }
        holder.setOnClickListener(R.id.iv_more) {
            activity.onItemClick(holder.getView(R.id.iv_more), activity.position, pos)
        }
        holder.setOnClickListener(R.id.iv_comment) {
            activity.onItemClick(holder.getView(R.id.iv_comment), activity.position, pos)
        }
        holder.setOnClickListener(R.id.ll_like) {
            activity.onItemClick(holder.getView(R.id.ll_like), activity.position, pos)
        }
        holder.setOnClickListener(R.id.ll_parent) {
            activity.onItemClick(holder.getView(R.id.ll_parent), activity.position, pos)
        }
    }

}
