/*
 * Binds each hot-search or history entry to a row that shows its title, and hands that title to
 * the onItemClick callback when the row is tapped.
 */
package com.telveria.chainera.mvp.search

import android.app.Activity
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.SearchHotEntity

class SearchHotHistoryAdapter(
    val context: Activity,
    var list: ArrayList<SearchHotEntity>,
    val onItemClick: (String) -> Unit
) :
    CommonAdapter<SearchHotEntity>(
        context,
        R.layout.item_search_hot,
        list
    ) {

    override fun convert(holder: ViewHolder, entity: SearchHotEntity, position: Int) {
        holder.setText(R.id.tv_title, entity.title)
        // The callback receives only the title text, not the entity, so the caller gets just the
        // term to search for.
        holder.setOnClickListener(R.id.tv_title) {
            onItemClick.invoke(entity.title)
        }
    }
}
