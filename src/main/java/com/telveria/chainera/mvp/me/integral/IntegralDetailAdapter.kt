/*
 * Fills each item_exp_detail row with a record's type name, creation time and signed change
 * amount.
 */
package com.telveria.chainera.mvp.me.integral

import android.content.Context
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.IntegralEntity

class IntegralDetailAdapter(val context: Context, var list: ArrayList<IntegralEntity>) :
    CommonAdapter<IntegralEntity>(context, R.layout.item_exp_detail, list) {


    override fun convert(holder: ViewHolder, entity: IntegralEntity, position: Int) {
        holder.setText(R.id.tv_desc, entity.taskAwardTypeName)
        holder.setText(R.id.tv_time, entity.createTime)
        // An ieType of 2 gets a minus sign and any other value gets a plus. For example, ieType 2
        // with integralChange 5 shows "-5".
        holder.setText(R.id.tv_exp, (if (entity.ieType == 2) "-" else "+") + entity.integralChange)
    }
}
