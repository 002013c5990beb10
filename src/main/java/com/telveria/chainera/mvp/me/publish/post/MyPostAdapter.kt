/*
 * Reuses the feed row adapter for the user's own posts, where type 0 shows topics and type 1 shows
 * replies. The type also picks the label passed to the parent constructor. convert lets the parent
 * bind the row first and then overrides parts of it. Reply rows hide the summary, images, video
 * and bottom bar, and show the quoted post block instead. Their title line shows the reply text
 * rather than the post title.
 */
package com.telveria.chainera.mvp.me.publish.post

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.mvp.home.recomment.FollowRecommentAdapter

class MyPostAdapter(context: Activity, list: ArrayList<PostEntity>, val type:Int, onItemClick: ((View, Int) -> Unit)) :FollowRecommentAdapter(context, if (type == 0) "我的帖子-主题" else "我的帖子-回帖",list, onItemClick){
    
    
    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        // Copies postId into id before the parent binding runs, so that binding sees this post's
        // id.
        entity.id = entity.postId
        // Only topic rows stay enabled. Reply rows are disabled.
        holder.setEnable(R.id.ll_parent, type == 0)
        super.convert(holder, entity, position)
        if (type == 1) {
            holder.setVisible(R.id.tv_summary, false)
        }
        if (type == 1) {
            holder.setVisible(R.id.ll_img, false)
        }
        if (type == 1) {
            holder.setVisible(R.id.fl_video, false)
        }
        if (type == 1) {
            holder.setVisible(R.id.ll_bottom, false)
        }
        if (type == 1) {
            holder.setVisible(R.id.ll_post_details, true)
        }
        // The follow button is always hidden. The topic tag shows only for topics that have both a
        // topic id and a name.
        holder.setVisible(R.id.tv_follow, false)
        holder.setVisible(
            R.id.fl_topic,
            (entity.topicId.isNotEmpty()) && entity.topicName.isNotEmpty() && type == 0
        )
        holder.getView<TextView>(R.id.tv_title).maxLines = 2
        holder.setText(R.id.tv_title, if (type == 1) entity.content else entity.title)
        
        holder.setText(R.id.tv_name, entity.nickname)
        // These fill the quoted post block, which is made visible only for replies: puNickname and
        // the post title.
        holder.setText(R.id.tv_post_title, entity.puNickname)
        holder.setText(R.id.tv_post_content, entity.title)
    }
}
