/*
 * Binds each medal image URL to a row's image view and hides the divider after the last row.
 */
package com.telveria.chainera.mvp.userinfo

import android.content.Context

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.util.ImageUtil

class UserMedalShowAdapter(context: Context, var list: ArrayList<String>) : CommonAdapter<String>(context, R.layout.item_user_medal_show, list) {

    override fun convert(holder: ViewHolder, entity: String, position: Int) {
        ImageUtil.loadImg(entity,holder.getView(R.id.iv_userMedal))
        // The divider shows below every row but the last: with three items, positions 0 and 1 show
        // it and position 2 hides it.
        holder.setVisible(R.id.v_divider,position<datas.size-1)
    }
}
