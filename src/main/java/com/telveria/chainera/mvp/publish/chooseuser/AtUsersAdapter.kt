/*
 * Binds each UserInfoEntity to a selectable row showing name, remark, circular avatar, optional
 * VIP and level icons, and a checked or unchecked image taken from entity.check. Tapping the row
 * only reports the row's view id and position to onItemClick; the adapter never changes check
 * itself, so the caller must update the entity and refresh the list for the image to change.
 */
package com.telveria.chainera.mvp.publish.chooseuser

import android.app.Activity
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.util.ImageUtil
import java.util.ArrayList

class AtUsersAdapter(val context: Activity, val list:ArrayList<UserInfoEntity>, val onItemClick:(id:Int,position:Int)->Unit): CommonAdapter<UserInfoEntity>(context, R.layout.item_choose_users, list) {
    override fun convert(holder: ViewHolder, entity: UserInfoEntity, position: Int) {
        // The bottom divider is hidden on the last row only: with 5 items, position 4 shows none.
        holder.setVisible(R.id.v_line_bottom,position!=mDatas.size-1)
        holder.setVisible(R.id.iv_userLevelIcon,entity.icon.isNotEmpty())

        holder.setText(R.id.tv_name,entity.nickname)
        holder.setText(R.id.tv_intro,entity.remark)
        ImageUtil.loadCircleAvatar(entity.portrait,holder.getView<ImageView>(R.id.iv_avatar))

        holder.setVisible(R.id.iv_redv_icon,entity.vipIcon.isNotEmpty())
        // Images load only for non-empty URLs; an empty one leaves the view hidden.
        if(entity.vipIcon.isNotEmpty()){
            ImageUtil.loadImg(entity.vipIcon,holder.getView<ImageView>(R.id.iv_redv_icon))
        }

        holder.setVisible(R.id.iv_userLevelIcon,entity.icon.isNotEmpty())
        if(entity.icon.isNotEmpty()){
            ImageUtil.loadImg(entity.icon,holder.getView<ImageView>(R.id.iv_userLevelIcon))
        }

        holder.setImageResource(R.id.tv_check,if(entity.check)R.mipmap.icon_cb_checked else R.mipmap.icon_uncheck)
        holder.setOnClickListener(R.id.ll_parent){
            onItemClick(R.id.ll_parent,position)
        }

    }
}
