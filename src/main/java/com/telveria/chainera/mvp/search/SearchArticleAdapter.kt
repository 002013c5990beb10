/*
 * Binds article search results into item_search rows, highlighting the searched text in each title
 * and offering a more or collapse link on the last row. The screen calls setShowFiled with the
 * query and total hit count; convert reads both, and reports a link tap through loadMoreLick,
 * passing true when every result is already loaded. Tapping a row opens PostDetailsActivity for
 * that post.
 */
package com.telveria.chainera.mvp.search

import android.app.Activity
import android.content.Intent
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.util.MultiTextUtils

class SearchArticleAdapter(val context: Activity, var list: ArrayList<PostEntity>, val loadMoreLick: (isAll: Boolean) -> Unit) : CommonAdapter<PostEntity>(context, R.layout.item_search, list) {


    private var total: Int = 0
    private var searchContent: String = ""
    fun setShowFiled(content: String, total: Int) {

        searchContent = content
        this.total = total
    }

    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {

        // Matching ignores case; the highlight runs from the first match to its start plus the
        // query length, so title "Bitcoin News" with query "coin" highlights indexes 3 to 7.
        if (searchContent.isNotEmpty() && entity.title.contains(searchContent, true)) {
            val startIndex = entity.title.indexOf(searchContent, 0, true)
            MultiTextUtils.setColorAndBold(holder.getView(R.id.tv_title), entity.title, "#272727", startIndex, startIndex + searchContent.length)
        } else {
            holder.setText(R.id.tv_title, entity.title)
        }
        // Shown only on the last row, when total exceeds 5 and no more rows than total are loaded;
        // with total 12 and 5 rows the link reads "查看更多", with all 12 it reads "收起", and with
        // total 5 or less it never appears.
        holder.setVisible(R.id.tv_more, datas.size <= total && total > 5 && position == datas.size - 1)
        holder.setText(R.id.tv_more, if (datas.size == total) "收起" else "查看更多")
        holder.setOnClickListener(R.id.tv_more) {
            loadMoreLick(datas.size == total)
        }

        holder.setOnClickListener(R.id.cl_parent) {
            context.startActivity(Intent(context, PostDetailsActivity::class.java).putExtra("type", 1).putExtra("id", entity.id).putExtra("fromLocation", "首页搜索"))

        }
    }


}
