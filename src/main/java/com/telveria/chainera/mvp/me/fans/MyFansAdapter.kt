/*
 * Adapter for fans rows that binds a user's name, fans count, intro, avatar and optional badge
 * icons, and shows a follow button styled by the user's follow flag. Clicks on the row and on the
 * button are passed back through onItemClick with the clicked view's id and the row position, so
 * the activity decides what to do. Rows are bound from the list the adapter holds, so the position
 * given in callbacks indexes that data.
 */
package com.telveria.chainera.mvp.me.fans

import android.app.Activity
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.util.ImageUtil

class MyFansAdapter(
        val context: Activity,
        val list:ArrayList<UserInfoEntity>,
        val onItemClick: (id: Int, position: Int) -> Unit
) : CommonAdapter<UserInfoEntity>(context, R.layout.item_my_fans, list) {
    override fun convert(holder: ViewHolder, entity: UserInfoEntity, position: Int) {
        val totalSize = datas.size
        // Only the last row shows the bottom spacer, e.g. position 9 of 10 items.
        holder.setVisible(R.id.space_bottom, totalSize - 1 == position)
        holder.setVisible(R.id.iv_userLevelIcon,entity.icon.isNotEmpty())
        holder.setVisible(R.id.tv_intro,entity.remark.isNotEmpty())
        holder.setText(R.id.tv_name, entity.nickname)
        holder.setText(R.id.tv_num, entity.fansNumber.toString() + "人关注")
        holder.setText(R.id.tv_intro,entity.remark)
        // Values 0 and 1 show the button, 0 as the "关注" style with the primary color and 1 as the
        // "已关注" style; any other value hides it.
        if (entity.follow == 0 || entity.follow == 1) {
            holder.setVisible(R.id.tv_follow,true)
            holder.setText(R.id.tv_follow, if (entity.follow == 0) "关注" else "已关注")
            holder.setTextColor(R.id.tv_follow, context.resources.getColor(if (entity.follow==0)R.color.colorPrimary else R.color.colorTextTip))
            holder.setBackgroundRes(R.id.tv_follow,  if (entity.follow==0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u)
        } else {
            holder.setVisible(R.id.tv_follow,false)
        }

        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView<ImageView>(R.id.iv_avatar))

        // Each badge is hidden and skipped when its icon string is empty, so no image load is
        // started.
        holder.setVisible(R.id.iv_redv_icon,entity.vipIcon.isNotEmpty())
        if (entity.vipIcon.isNotEmpty()){
            ImageUtil.loadImg(entity.vipIcon, holder.getView<ImageView>(R.id.iv_redv_icon))
        }

        holder.setVisible(R.id.iv_userLevelIcon,entity.icon.isNotEmpty())
        if (entity.icon.isNotEmpty()){
            ImageUtil.loadImg(entity.icon, holder.getView<ImageView>(R.id.iv_userLevelIcon))
        }
        // The position is captured when the row is bound and reported later on click.
        holder.setOnClickListener(R.id.ll_parent) {
            onItemClick(R.id.ll_parent, position)
        }
        holder.setOnClickListener(R.id.tv_follow) {
            onItemClick(R.id.tv_follow, position)
        }
    }
}
