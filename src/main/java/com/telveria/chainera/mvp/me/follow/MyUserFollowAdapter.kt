/*
 * Binds each followed user to an item_my_follow row with name, intro, follower count, avatar,
 * level and VIP badges, and a follow button styled by the user's follow state. Clicks on the row,
 * the follow button and the "more" link all go to onItemClick as the clicked view's id and the row
 * position, so the owner decides what each click does. Rows with a null entity or an empty id hide
 * their content.
 */
package com.telveria.chainera.mvp.me.follow

import android.app.Activity
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.util.ImageUtil

class MyUserFollowAdapter(context: Activity, list: ArrayList<UserInfoEntity>, val onItemClick: (Int, Int) -> Unit) : CommonAdapter<UserInfoEntity>(context, R.layout.item_my_follow, list) {

    /**
     * Set by the owner. When true, the last real row also shows the "more" link.
     */
    var showMore: Boolean = false

    override fun convert(holder: ViewHolder?, entity: UserInfoEntity?, position: Int) {
        holder!!.setVisible(R.id.ll_parent, entity != null && entity.id.isNotEmpty())
        if (entity != null && entity.id.isNotEmpty()) {
            holder.setVisible(R.id.iv_userLevelIcon, entity.icon.isNotEmpty())
            // Example: with 5 rows and showMore true, only position 4 shows the link.
            holder.setVisible(R.id.tv_more, showMore && mDatas!!.size - 1 == position)
            holder.setVisible(R.id.tv_intro, entity.remark.isNotEmpty())
            holder.setText(R.id.tv_name, entity.nickname)
            holder.setText(R.id.tv_intro, entity.remark)
            holder.setText(R.id.tv_num, "${entity.fansNumber}人关注")
            holder.setText(R.id.tv_more, "更多关注>")
            ImageUtil.loadCircleAvatar(entity.portrait, holder.getView<ImageView>(R.id.iv_avatar))
            holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
            if (entity.vipIcon.isNotEmpty())
                ImageUtil.loadImg(entity.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
            ImageUtil.loadImg(entity.icon, holder.getView<ImageView>(R.id.iv_userLevelIcon))
            val follow = entity.follow
            // Only 0 (shown as "关注") and 1 (shown as "已关注") show the button. Any other value hides
            // it.
            if (follow == 0 || follow == 1) {
                holder.setVisible(R.id.tv_follow, true)
                holder.setText(R.id.tv_follow, if (follow == 0) "关注" else "已关注")
                holder.setTextColor(R.id.tv_follow, mContext.resources.getColor(if (follow == 0) R.color.colorPrimary else R.color.colorTextTip))
                holder.setBackgroundRes(R.id.tv_follow, if (follow == 0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u)
            } else {
                holder.setVisible(R.id.tv_follow, false)
            }
        } else {
            // A placeholder row shows the "more" link only when it is the last row, whatever
            // showMore is.
            holder.setVisible(R.id.tv_more, mDatas!!.size - 1 == position)
        }
        holder.setOnClickListener(R.id.ll_parent) {
            onItemClick(R.id.ll_parent, position)
        }
        holder.setOnClickListener(R.id.tv_follow) {
            onItemClick(R.id.tv_follow, position)
        }
        holder.setOnClickListener(R.id.tv_more) {
            onItemClick(R.id.tv_more, position)
        }
    }

    override fun refresh(list: ArrayList<UserInfoEntity>) {
        // The default entity is added to the caller's own list object, so the caller sees one more
        // element after this call.
        if (list.isEmpty()) list.add(UserInfoEntity())
        super.refresh(list)
    }
}
