/*
 * Binds each experience record to a row showing its award type name, its creation time and its
 * experience change.
 */
package com.telveria.chainera.mvp.signin

import android.annotation.SuppressLint
import android.content.Context

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.ExpDetailEntity

class ExpDetailAdapter(val context: Context, var list: ArrayList<ExpDetailEntity>) :
    CommonAdapter<ExpDetailEntity>(context, R.layout.item_exp_detail, list) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, entity: ExpDetailEntity, position: Int) {
        holder.setText(R.id.tv_desc, entity.expAwardTypeName)
        holder.setText(R.id.tv_time, entity.createTime)
        // The change is placed after a literal plus sign, so an experienceChange of 10 displays as
        // "+10".
        holder.setText(R.id.tv_exp,"+${entity.experienceChange}")
    }
}
