/*
 * Binds the child comments of one parent comment into item_post_comment_inner cells for the host
 * activity. Every click target in a cell calls host.onItemClick with the clicked view, the host's
 * current posistion as the parent index and the cell's own position. The host then decides the
 * action from which view was clicked.
 */
package com.telveria.chainera.mvp.postdetails

import android.text.TextUtils

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.CommentEntity
import com.telveria.chainera.util.ImageUtil

class SheetCommentAdapter(
    private val host: PostDetailsActivity,
    list: ArrayList<CommentEntity>
) : CommonAdapter<CommentEntity>(host, R.layout.item_post_comment_inner, list) {

    override fun convert(holder: ViewHolder, bean: CommentEntity, pos: Int) {
        ImageUtil.loadCircleAvatar(bean.portrait, holder.getView(R.id.iv_avatar))
        // The VIP badge is shown and loaded only for a non-empty icon URL; its visibility is set
        // on every bind because holders are reused.
        holder.setVisible(R.id.iv_redv_icon, bean.vipIcon.isNotEmpty())
        if (bean.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(bean.vipIcon, holder.getView(R.id.iv_redv_icon))
        }
        // The reply target name appears only when the comment replies to someone other than
        // host.parentUserId. For example, a replyUserId of "7" against a parentUserId of "3" shows
        // it, and "3" hides it.
        holder.setVisible(
            R.id.tv_repeat_name,
            bean.replyUserId.isNotEmpty() && !TextUtils.equals(bean.replyUserId, host.parentUserId)
        )
        holder.setText(R.id.tv_nickname, bean.userNickname)
        holder.setText(R.id.tv_content, bean.content)
        holder.setText(R.id.tv_date, bean.createTime)
        holder.setText(R.id.tv_like_num, bean.likeNumber.toString())
        holder.setText(R.id.tv_repeat_name, bean.replyUserName)
        holder.setImageResource(
            R.id.iv_like,
            if (bean.isLike == 0) R.mipmap.icon_like else R.mipmap.icon_like_c
        )
        holder.setOnClickListener(R.id.iv_avatar) {
            host.onItemClick(holder.getView(R.id.iv_avatar), host.posistion, pos)
        }
        holder.setOnClickListener(R.id.iv_more) {
            host.onItemClick(holder.getView(R.id.iv_more), host.posistion, pos)
        }
        holder.setOnClickListener(R.id.iv_comment) {
            host.onItemClick(holder.getView(R.id.iv_comment), host.posistion, pos)
        }
        holder.setOnClickListener(R.id.ll_like) {
            host.onItemClick(holder.getView(R.id.ll_like), host.posistion, pos)
        }
        holder.setOnClickListener(R.id.ll_parent) {
            host.onItemClick(holder.getView(R.id.ll_parent), host.posistion, pos)
        }
    }
}
