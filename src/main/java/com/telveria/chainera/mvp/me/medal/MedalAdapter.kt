/*
 * Binds each MedalEntity to an item_medal row. The icon is loaded with the gray flag set unless
 * got is 1, and the worn tag shows only when wear is 1. Tapping the row passes its position and
 * entity to itemClick.
 */
package com.telveria.chainera.mvp.me.medal

import android.content.Context
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.MedalEntity
import com.telveria.chainera.util.ImageUtil

class MedalAdapter(
    val context: Context,
    var list: ArrayList<MedalEntity>,
    val itemClick: (Int, MedalEntity) -> Unit
) : CommonAdapter<MedalEntity>(
    context, R.layout.item_medal, list
) {
    override fun convert(holder: ViewHolder, entity: MedalEntity, position: Int) {
        ImageUtil.loadGrayAvatar(holder.getView(R.id.iv_medalIcon),entity.medalImg, entity.got != 1)
        holder.setText(R.id.tv_medalName, entity.medalName)
        holder.setVisible(R.id.tv_medalWear, entity.wear == 1)
        holder.setOnClickListener(R.id.root_view){
            itemClick(position,entity)
        }
    }
}
