/*
 * Fills each item_help row with one HelpEntity's helpName and makes the row open that entry as a
 * web page; the list and row layout are handed to CommonAdapter.
 */
package com.telveria.chainera.mvp.me.config

import android.app.Activity
import android.content.Intent

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.HelpEntity
import com.telveria.chainera.mvp.main.WebViewActivity

import java.util.ArrayList

/**
 * 备注："帮助中心适配器"
 */
class HelpAdapter(val context: Activity, val list: ArrayList<HelpEntity>) : CommonAdapter<HelpEntity>(context, R.layout.item_help, list) {
    override fun convert(holder: ViewHolder, entity: HelpEntity, position: Int) {
        holder.setText(R.id.tv_content, entity.helpName)
        // A tap on fl_parent starts WebViewActivity with the entry's h5Url under "url" and its
        // helpName under "title", which that screen reads as extras.
        holder.setOnClickListener(R.id.fl_parent){
            context.startActivity(Intent(context,WebViewActivity::class.java)
                .putExtra("url",entity.h5Url)
                .putExtra("title",entity.helpName))
        }
    }
}
