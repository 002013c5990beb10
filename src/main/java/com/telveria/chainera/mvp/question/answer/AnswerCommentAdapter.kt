/*
 * Binds answer comments into rows that show the author's avatar, badges, text, date and like
 * state, each with a nested list of replies. For each row, convert fills the views and then
 * setInnerAdapter attaches or refreshes an inner adapter for the child comments. Clicks at both
 * levels go to the one onItemClick callback with the clicked view, the outer position and the
 * inner position. The inner adapter's click handlers capture the row position and the parent
 * author, so the RecyclerView tag records which pair it was built for.
 */
package com.telveria.chainera.mvp.question.answer

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.AnswerCommentEntity
import com.telveria.chainera.util.ImageUtil

class AnswerCommentAdapter(
    val context: Activity,
    val list: ArrayList<AnswerCommentEntity>,
    val onItemClick: (View, Int, Int) -> Unit
) : CommonAdapter<AnswerCommentEntity>(context, R.layout.item_post_comment, list) {

    override fun convert(holder: ViewHolder, entity: AnswerCommentEntity, position: Int) {
        // The bottom spacer shows only on the last row, so with 5 items only position 4 gets it.
        holder.setVisible(R.id.space_bottom, datas.size - 1 == position)
        holder.setVisible(R.id.recyclerview, entity.childComments.isNotEmpty())
        // The link appears only when at least two replies are loaded and the total is above two.
        // For example, total 3 with 2 loaded shows the link, while total 2 or a single loaded
        // reply hides it.
        holder.setVisible(
            R.id.tv_all_comment,
            entity.childComments.size >= 2 && entity.total > 2
        )
        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView(R.id.iv_avatar))
        // Visibility is set on every bind, so a reused row never shows a badge left over from an
        // earlier entity. The image is loaded only when a URL is present.
        holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
        if (entity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.vipIcon, holder.getView(R.id.iv_redv_icon))
        }
        holder.setVisible(R.id.iv_userLevelIcon, entity.userLevelIcon.isNotEmpty())
        if (entity.userLevelIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.userLevelIcon, holder.getView(R.id.iv_userLevelIcon))
        }
        holder.setText(R.id.tv_nickname, entity.userNickname)
        holder.setText(R.id.tv_content, entity.content)
        holder.setText(R.id.tv_date, entity.createTimeShow)
        holder.setText(R.id.tv_like_num, entity.likeNumber.toString())
        holder.setText(R.id.tv_all_comment, "查看全部${entity.total}条评论")
        // A like value of 0 shows the plain icon, and any other value shows the filled one.
        holder.setImageResource(
            R.id.iv_like,
            if (entity.like == 0) R.mipmap.icon_like else R.mipmap.icon_like_c
        )
        // The same condition as the link decides truncation, using a new ArrayList of the first
        // two replies. For example, 5 loaded replies with total 5 shows 2, while 1 loaded reply
        // with total 3 shows that one.
        val recyclerview = if (entity.childComments.size >= 2 && entity.total > 2) {
            ArrayList(entity.childComments.take(2))
        } else {
            entity.childComments
        }
        // The parent author is passed so inner rows can hide the reply name when the reply targets
        // that author.
        setInnerAdapter(holder.getView(R.id.recyclerview), recyclerview, entity.userId, position)
        // 设置点击事件
        holder.setOnClickListener(R.id.iv_avatar) {
            // Clicks on the outer row pass -1 as the inner index, which tells them apart from
            // reply clicks.
            onItemClick(holder.getView(R.id.iv_avatar), position, -1)
        }
        holder.setOnClickListener(R.id.tv_nickname) {
            onItemClick(holder.getView(R.id.tv_nickname), position, -1)
        }
        holder.setOnClickListener(R.id.iv_more) {
            onItemClick(holder.getView(R.id.iv_more), position, -1)
        }
        holder.setOnClickListener(R.id.iv_comment) {
            onItemClick(holder.getView(R.id.iv_comment), position, -1)
        }
        holder.setOnClickListener(R.id.ll_like) {
            onItemClick(holder.getView(R.id.ll_like), position, -1)
        }
        holder.setOnClickListener(R.id.tv_all_comment) {
            onItemClick(holder.getView(R.id.tv_all_comment), position, -1)
        }
    }

    private fun setInnerAdapter(
        recyclerView: RecyclerView,
        list: ArrayList<AnswerCommentEntity>,
        parentUserId: String,
        pos: Int
    ) {
        // The inner adapter is built when this view is first bound, and again when the row now
        // shows another position or parent author, whose values its clicks and reply names use.
        // Otherwise the row keeps that adapter and only receives the new list through refresh.
        if (recyclerView.adapter == null || recyclerView.tag != Pair(pos, parentUserId)) {
            // Pair compares by value, so a later bind with the same position and author matches
            // this tag and only refreshes.
            recyclerView.tag = Pair(pos, parentUserId)
            val adapter = object : CommonAdapter<AnswerCommentEntity>(
                context,
                R.layout.item_post_comment_inner,
                list
            ) {

                override fun convert(
                    holder: ViewHolder,
                    entity: AnswerCommentEntity,
                    position: Int
                ) {
                    ImageUtil.loadCircleAvatar(entity.portrait, holder.getView(R.id.iv_avatar))
                    holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
                    if (entity.vipIcon.isNotEmpty()) {
                        ImageUtil.loadImg(entity.vipIcon, holder.getView(R.id.iv_redv_icon))
                    }
                    // For example, a reply to the parent comment's own author shows no name, and
                    // an empty replyUserId shows none either.
                    holder.setVisible(
                        R.id.tv_repeat_name,
                        entity.replyUserId.isNotEmpty() && entity.replyUserId != parentUserId
                    )
                    holder.setText(R.id.tv_nickname, entity.userNickname)
                    holder.setText(R.id.tv_content, entity.content)
                    holder.setText(R.id.tv_date, entity.createTimeShow)
                    holder.setText(R.id.tv_like_num, entity.likeNumber.toString())
                    holder.setText(R.id.tv_repeat_name, entity.replyUserName)
                    holder.setImageResource(
                        R.id.iv_like,
                        if (entity.like == 0) R.mipmap.icon_like else R.mipmap.icon_like_c
                    )
                    // 设置点击事件
                    holder.setOnClickListener(R.id.iv_avatar) {
                        // pos is the outer position captured when this adapter was built, which is
                        // why a change of position forces a rebuild. position is the index within
                        // the shown replies.
                        onItemClick(holder.getView(R.id.iv_avatar), pos, position)
                    }
                    holder.setOnClickListener(R.id.tv_nickname) {
                        onItemClick(holder.getView(R.id.tv_nickname), pos, position)
                    }
                    holder.setOnClickListener(R.id.tv_repeat_name) {
                        onItemClick(holder.getView(R.id.tv_repeat_name), pos, position)
                    }
                    holder.setOnClickListener(R.id.iv_more) {
                        onItemClick(holder.getView(R.id.iv_more), pos, position)
                    }
                    holder.setOnClickListener(R.id.iv_comment) {
                        onItemClick(holder.getView(R.id.iv_comment), pos, position)
                    }
                    holder.setOnClickListener(R.id.ll_like) {
                        onItemClick(holder.getView(R.id.ll_like), pos, position)
                    }
                    holder.setOnClickListener(R.id.ll_parent) {
                        onItemClick(holder.getView(R.id.ll_parent), pos, position)
                    }
                }
            }
            // Each rebuild installs a fresh vertical LinearLayoutManager along with the new
            // adapter.
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        } else {
            // The cast holds because the only adapter this method ever sets on the inner
            // RecyclerView is a CommonAdapter of AnswerCommentEntity.
            val adapter = recyclerView.adapter as CommonAdapter<AnswerCommentEntity>
            adapter.refresh(list)
        }


    }

}
