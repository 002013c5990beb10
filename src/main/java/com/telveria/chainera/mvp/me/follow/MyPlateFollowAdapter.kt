/*
 * Binds PlateEntity rows to item_my_follow and sends every tap to onItemClick as a pair of view id
 * and position, leaving each action to the caller. Rows that are null or have an empty id hide
 * their content. When the list is empty, refresh adds a default entity, so one row still shows.
 * The last row also shows the more link.
 */
package com.telveria.chainera.mvp.me.follow

import android.app.Activity
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.util.ImageUtil

class MyPlateFollowAdapter(context: Activity, list: ArrayList<PlateEntity>,val onItemClick:(Int,Int)->Unit) :
    CommonAdapter<PlateEntity>(context, R.layout.item_my_follow, list) {
    override fun convert(holder: ViewHolder, entity: PlateEntity?, position: Int) {
        // A null entity or one with an empty id hides ll_parent, while the tv_more link on that
        // row can stay visible.
        holder.setVisible(R.id.ll_parent, entity != null && entity.id.isNotEmpty())
        // Only the last position shows tv_more. With 5 items that is position 4, and with the
        // single default entry it is position 0.
        holder.setVisible(R.id.tv_more,mDatas.size-1 == position)
        if (entity != null && entity.id.isNotEmpty()) {
            holder.setVisible(R.id.iv_userLevelIcon, false)
            holder.setText(R.id.tv_name, entity.name)
            holder.setText(R.id.tv_num, "${entity.followNumber}人关注")
            holder.setText(R.id.tv_more,"关注更多板块>")

            ImageUtil.loadCircleAvatar(entity.icon, holder.getView<ImageView>(R.id.iv_avatar))
            // A follow value of 0 shows the follow label styled with colorPrimary and
            // bg_click_15dp_follow. A value of 1 shows the followed label styled with
            // colorTextTip. Any other value hides the button.
            if (entity.follow == 0 || entity.follow == 1) {
                holder.setVisible(R.id.tv_follow, true)
                holder.setText(R.id.tv_follow, if (entity.follow == 0) "关注" else "已关注")
                holder.setTextColor(
                    R.id.tv_follow,
                    mContext.resources.getColor(if (entity.follow == 0) R.color.colorPrimary else R.color.colorTextTip)
                )
                holder.setBackgroundRes(
                    R.id.tv_follow,
                    if (entity.follow == 0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u
                )
            } else {
                holder.setVisible(R.id.tv_follow, false)
            }
        }

        // Listeners are attached on every bind, including for placeholder rows. The view id passed
        // back lets a single lambda tell the three targets apart.
        holder.setOnClickListener(R.id.ll_parent) {
            onItemClick(R.id.ll_parent,position)
        }
        holder.setOnClickListener(R.id.tv_follow) {
            onItemClick(R.id.tv_follow,position)
        }
        holder.setOnClickListener(R.id.tv_more) {
            onItemClick(R.id.tv_more,position)
        }
    }

    override fun refresh(list: ArrayList<PlateEntity>) {
        // The default entry is added to the caller's own list object, so after this call that list
        // has at least one element.
        if (list.isEmpty()){
            list.add(PlateEntity())
        }
        super.refresh(list)
    }
}
