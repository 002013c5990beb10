/*
 * Reuses FollowRecommentAdapter's post row for a profile's lists. The constructor builds a label
 * from type (0, 1 or any other value) and userName, putting a fixed word in place of an empty
 * name. convert sets spacing and background, lets the base class bind the row, and then overrides
 * visibility and text so its own choices win.
 */
package com.telveria.chainera.mvp.userinfo

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.mvp.home.recomment.FollowRecommentAdapter

import java.util.ArrayList

class UserPostAdapter(
    context:Activity,
    list: ArrayList<PostEntity>,
    val type:Int,
    val userName:String,
    onItemClick :(View, Int) -> Unit) : FollowRecommentAdapter(context,when(type){
        0->"${if(userName.isEmpty()) "个人" else userName}主页-帖子"
        1->"${if(userName.isEmpty()) "个人" else userName}主页-回帖"
        else->"${if(userName.isEmpty()) "个人" else userName}主页-小视频"
    },list,onItemClick) {

    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        // The first row has no top margin and later rows get 8dp. Assigning the params back makes
        // the view apply the new margins.
        holder.getView<View>(R.id.root_view).layoutParams.apply {
            this as RecyclerView.LayoutParams
            topMargin = if (position==0) 0 else 8.dp2px()
        }.also { holder.getView<View>(R.id.root_view).layoutParams = it }
        holder.getView<View>(R.id.ll_parent).layoutParams.apply {
            this as RelativeLayout.LayoutParams
            marginStart = 0
            marginEnd = 0
        }.also { holder.getView<View>(R.id.ll_parent).layoutParams = it }
        holder.setBackgroundRes(R.id.ll_parent,if (position==0) R.drawable.bg_click_12dp_white_bottom else R.drawable.bg_click_12dp_white)
        // Copies postId into id before the base binding runs, so anything read from id there gets
        // postId.
        entity.id = entity.postId
        // Type 1 rows are disabled here, and after the base binding they keep only the
        // post-details block.
        holder.setEnable(R.id.ll_parent,type != 1)
        super.convert(holder, entity, position)
        if (type==1) holder.setVisible(R.id.tv_summary,false)
        if (type==1) holder.setVisible(R.id.ll_img,false)
        if (type==1) holder.setVisible(R.id.fl_video,false)
        if (type==1) holder.setVisible(R.id.ll_bottom,false)
        if (type==1) holder.setVisible(R.id.ll_post_details,true)
        holder.setVisible(R.id.tv_follow,false)
        // The topic block shows only for type 0 when both topicId and topicName are non-empty.
        holder.setVisible(R.id.fl_topic,
            entity.topicId.isNotEmpty() && entity.topicName.isNotEmpty() && type==0)
        (holder.getView<TextView>(R.id.tv_title)).maxLines = 2
        holder.setText(R.id.tv_title,if(type==1) entity.content else entity.title)
        holder.setText(R.id.tv_name,entity.nickname)
        holder.setText(R.id.tv_post_title,entity.nickname)
        holder.setText(R.id.tv_post_content,entity.title)
    }
}
