/*
 * Binds each member right into an item_rights cell. The icon is grayed unless the right is both
 * obtained and online, and the name is shown in white. A tv_medalWear marker appears only when
 * rightsOnline is 0, and a tap on the root view hands the entity to itemClick.
 */
package com.telveria.chainera.mvp.me.rights

import android.content.Context
import android.widget.ImageView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.UserRightsEntity
import com.telveria.chainera.util.ImageUtil

/**
 * 会员权益
 */
class RightsAdapter(
    val context: Context, var list: ArrayList<UserRightsEntity>,
    val itemClick: (UserRightsEntity) -> Unit
) :
    CommonAdapter<UserRightsEntity>(context, R.layout.item_rights, list) {

    override fun convert(holder: ViewHolder, entity: UserRightsEntity, position: Int) {
        ImageUtil.loadGrayAvatar(
            holder.getView<ImageView>(R.id.iv_medalIcon),
            entity.rightsIcon,
            entity.got != 1 || entity.rightsOnline != 1
        )
        holder.setText(R.id.tv_medalName, entity.rightsName)
        holder.setTextColor(R.id.tv_medalName, context.resources.getColor(R.color.colorWhite))
        holder.setVisible(R.id.tv_medalWear, entity.rightsOnline == 0)
        // The listener is set again on every bind, so a recycled view calls back with its current
        // entity.
        holder.setOnClickListener(R.id.root_view) {
            itemClick.invoke(entity)
        }
    }
}
