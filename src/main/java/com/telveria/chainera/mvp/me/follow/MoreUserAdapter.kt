/*
 * Binds UserInfoEntity rows into item_my_follow, showing avatar, name, remark, fan count, optional
 * VIP and level icons, and a follow button. The button's text, color and background depend on
 * whether follow is 0. Taps on the row or on the button go to onItemClick with the tapped view id
 * and the row position, and the owning screen decides what to do.
 */
package com.telveria.chainera.mvp.me.follow

import android.app.Activity
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.util.ImageUtil

class MoreUserAdapter(
    val context: Activity,
    list: java.util.ArrayList<UserInfoEntity>,
    val onItemClick: (Int, Int) -> Unit
) :
    CommonAdapter<UserInfoEntity>(context, R.layout.item_my_follow, list) {

    /**
     * When true, tv_more is shown only on the last row, where position equals mDatas.size - 1.
     */
    var showMore = false

    override fun convert(holder: ViewHolder, entity: UserInfoEntity, position: Int) {
        holder.setVisible(R.id.iv_userLevelIcon, entity.icon.isNotEmpty())
        holder.setVisible(R.id.tv_intro, entity.remark.isNotEmpty())
        holder.setVisible(R.id.tv_more, showMore && mDatas.size - 1 == position)
        holder.setText(R.id.tv_name, entity.nickname)
        holder.setText(R.id.tv_intro, entity.remark)
        holder.setText(R.id.tv_num, "${entity.fansNumber}人关注")
        // A follow value of 0 means not followed. Any other value shows the followed label, color
        // and background.
        holder.setText(R.id.tv_follow, if (entity.follow == 0) "关注" else "已关注")
        holder.setTextColor(
            R.id.tv_follow,
            context.resources.getColor(if (entity.follow == 0) R.color.colorPrimary else R.color.colorPrimaryLight)
        )
        holder.setBackgroundRes(
            R.id.tv_follow,
            if (entity.follow == 0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u
        )

        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView(R.id.iv_avatar))

        holder.setVisible(R.id.iv_redv_icon, entity.vipIcon.isNotEmpty())
        if (entity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.vipIcon, holder.getView(R.id.iv_redv_icon))
        }
        ImageUtil.loadImg(entity.icon, holder.getView(R.id.iv_userLevelIcon))

        // The position is captured at bind time. After items are removed, the data must be
        // refreshed so these handlers carry the new positions.
        holder.setOnClickListener(R.id.ll_parent) {
            onItemClick(R.id.ll_parent, position)
        }
        holder.setOnClickListener(R.id.tv_follow) {
            onItemClick(R.id.tv_follow, position)
        }
    }
}
