/*
 * Lists post search results, bolds and colors the first case-insensitive match of the search text
 * in each title, and opens post details on tap. Call setShowFiled with the query and the server
 * total before rows bind, because both the highlight and the load-more row depend on those values.
 */
package com.telveria.chainera.mvp.search

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.util.MultiTextUtils

class SearchPostAdapter(
    val context: Activity,
    var list: ArrayList<PostEntity>,
    val loadMoreLick: (switch: Boolean) -> Unit
) :
    CommonAdapter<PostEntity>(
        context,
        R.layout.item_search,
        list
    ) {
    private var total: Int = 0
    private var searchContent: String = ""

    fun setShowFiled(content: String, total: Int) {
        this.searchContent = content
        this.total = total
    }


    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        if (searchContent.isNotEmpty() && entity.title.contains(searchContent, true)) {
            // Case-insensitive search; a title without the search text is shown plain.
            val start = entity.title.indexOf(searchContent, 0, true)
            // For example, the query "btc" in the title "Why BTC rose" gives start 4, so
            // characters 4 to 7 are styled.
            MultiTextUtils.setColorAndBold(
                holder.getView<TextView>(R.id.tv_title),
                entity.title,
                "#272727", start, start + searchContent.length
            )
        } else {
            holder.setText(R.id.tv_title, entity.title)
        }
        // The extra row appears only under the last item, and only when there are more than five
        // results. With total 12 and 5 loaded, it shows on the row at position 4.
        holder.setVisible(R.id.tv_more, datas.size <= total && this.total > 5 && position == datas.size - 1)
        // The first label is used once every result is loaded and the second otherwise, so the
        // same row can either collapse the list or ask for more.
        holder.setText(R.id.tv_more, if (datas.size == total) "收起" else "查看更多")
        holder.setOnClickListener(R.id.tv_more) {
            // Passes true once the loaded count equals total, so the callback can tell a collapse
            // from a request for more.
            loadMoreLick.invoke(datas.size == total)
        }
        holder.setOnClickListener(R.id.cl_parent) {
            context.startActivity(Intent(context, PostDetailsActivity::class.java).putExtra("type", 0)
                .putExtra("id", entity.postId)
                .putExtra("fromLocation", "首页搜索"))
        }
    }
}
