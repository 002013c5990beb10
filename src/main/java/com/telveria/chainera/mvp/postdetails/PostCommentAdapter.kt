/*
 * Binds a post's top-level comments into rows, and each row nests its own RecyclerView of reply
 * comments. Every click inside a row goes to the single onItemClick callback with the clicked
 * view, the outer comment index, and an inner reply index. The inner index is -1 when the click
 * came from the top-level comment itself. A new inner adapter is built on each bind and captures
 * that row's position and comment author. When a comment has more replies than it shows, at most
 * two replies are displayed, along with a link to see them all.
 */
package com.telveria.chainera.mvp.postdetails

import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.CommentEntity
import com.telveria.chainera.util.ImageUtil

import java.util.ArrayList

class PostCommentAdapter(val context: Activity, val list: ArrayList<CommentEntity>, val onItemClick:(View,Int,Int) ->Unit) : CommonAdapter<CommentEntity>(context, R.layout.item_post_comment, list)  {
    override fun convert(holder: ViewHolder, entity: CommentEntity, position: Int) {
        val size = getDatas().size
        // The bottom spacer shows only on the last row. For example, with 5 comments it shows only
        // at position 4.
        holder.setVisible(R.id.space_bottom,size-1==position)
        holder.setVisible(R.id.recyclerview,entity.childComments.isNotEmpty())
        // The "see all" link needs at least two loaded replies and a total above two. For example,
        // 3 replies with a total of 5 show the link, while 2 replies with a total of 2 do not.
        holder.setVisible(R.id.tv_all_comment,entity.childComments.size>=2&&entity.total>2)
        ImageUtil.loadCircleAvatar(entity.portrait,holder.getView(R.id.iv_avatar))
        holder.setVisible(R.id.iv_redv_icon,entity.vipIcon.isNotEmpty())
        if(entity.vipIcon.isNotEmpty()){
            ImageUtil.loadImg(entity.vipIcon,holder.getView(R.id.iv_redv_icon))
        }
        holder.setVisible(R.id.iv_userLevelIcon,entity.userLevelIcon.isNotEmpty())
        if(entity.userLevelIcon.isNotEmpty()){
            ImageUtil.loadImg(entity.userLevelIcon,holder.getView(R.id.iv_userLevelIcon))
        }
        holder.setText(R.id.tv_nickname,entity.userNickname)
        holder.setText(R.id.tv_content,entity.content)
        holder.setText(R.id.tv_date,entity.createTime)
        holder.setText(R.id.tv_like_num,entity.likeNumber.toString())
        holder.setText(R.id.tv_all_comment,"查看全部${entity.total}条评论")
        // An isLike value of 0 means not liked. Any other value shows the filled icon.
        holder.setImageResource(R.id.iv_like,if(entity.isLike==0) R.mipmap.icon_like else R.mipmap.icon_like_c)

        val childComments = entity.childComments
        //显示两条二级评论
        val list = if(childComments.size>=2&&entity.total>2) entity.childComments.take(2) as ArrayList<CommentEntity> else childComments
        setInnerAdapter(holder.getView(R.id.recyclerview),list,entity.userId,position)

        // Passing -1 as the inner index marks these as clicks on the top-level comment rather than
        // on a reply.
        holder.setOnClickListener(R.id.iv_avatar){onItemClick(holder.getView(R.id.iv_avatar),position,-1)}
        holder.setOnClickListener(R.id.tv_nickname){onItemClick(holder.getView(R.id.tv_nickname),position,-1)}
        holder.setOnClickListener(R.id.iv_more){onItemClick(holder.getView(R.id.iv_more),position,-1)}
        holder.setOnClickListener(R.id.iv_comment){onItemClick(holder.getView(R.id.iv_comment),position,-1)}
        holder.setOnClickListener(R.id.ll_like){onItemClick(holder.getView(R.id.ll_like),position,-1)}
        holder.setOnClickListener(R.id.tv_all_comment){onItemClick(holder.getView(R.id.tv_all_comment),position,-1)}
    }

    /**
     * Here pos is the outer row index and parentUserId is that comment's author, both captured by
     * the inner adapter's closures.
     */
    private fun setInnerAdapter(recyclerView: RecyclerView, list: ArrayList<CommentEntity>, parentUserId: String,pos:Int) {
        //每次绑定都新建内层适配器，让点击回调和回复名显示使用当前的 pos 与 parentUserId
        val adapter = object : CommonAdapter<CommentEntity>(context, R.layout.item_post_comment_inner, list) {
            override fun convert(holder: ViewHolder, entity: CommentEntity, position: Int) {
                ImageUtil.loadCircleAvatar(entity.portrait,holder.getView(R.id.iv_avatar))
                if(entity.vipIcon.isNotEmpty()){
                    ImageUtil.loadImg(entity.vipIcon,holder.getView(R.id.iv_redv_icon))
                }
                // The reply-to name appears only when a reply targets someone other than the
                // top-level comment's author. Replies that answer the parent author directly hide
                // it.
                holder.setVisible(R.id.tv_repeat_name,entity.replyUserId.isNotEmpty()&&!TextUtils.equals(entity.replyUserId,parentUserId))
                holder.setText(R.id.tv_nickname,entity.userNickname)
                holder.setText(R.id.tv_content,entity.content)
                holder.setText(R.id.tv_date,entity.createTime)
                holder.setText(R.id.tv_like_num,entity.likeNumber.toString())
                holder.setText(R.id.tv_repeat_name,entity.replyUserName)
                holder.setImageResource(R.id.iv_like,if(entity.isLike==0) R.mipmap.icon_like else R.mipmap.icon_like_c)
                // The outer row index pos comes first and the reply's own index position comes
                // second, so a handler can find the reply in the parent's list.
                holder.setOnClickListener(R.id.iv_avatar){onItemClick(holder.getView(R.id.iv_avatar),pos,position)}
                holder.setOnClickListener(R.id.tv_nickname){onItemClick(holder.getView(R.id.tv_nickname),pos,position)}
                holder.setOnClickListener(R.id.tv_repeat_name){onItemClick(holder.getView(R.id.tv_repeat_name),pos,position)}
                holder.setOnClickListener(R.id.iv_more){onItemClick(holder.getView(R.id.iv_more),pos,position)}
                holder.setOnClickListener(R.id.iv_comment){onItemClick(holder.getView(R.id.iv_comment),pos,position)}
                holder.setOnClickListener(R.id.ll_like){onItemClick(holder.getView(R.id.ll_like),pos,position)}
                holder.setOnClickListener(R.id.ll_parent){onItemClick(holder.getView(R.id.ll_parent),pos,position)}

            }
        }
        // A recycled row keeps its layout manager, so one is created only the first time, and only
        // the adapter is replaced on each bind.
        if(recyclerView.layoutManager==null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        recyclerView.adapter = adapter
    }

}
