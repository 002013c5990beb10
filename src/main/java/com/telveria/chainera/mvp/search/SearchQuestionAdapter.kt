/*
 * Binds search hits into item_search rows. setShowFiled stores the query and total sent by the
 * activity, and convert uses them for every row. It bold-colours the first case-insensitive match
 * in the title, shows a footer on the last row and opens QuestionDetailsActivity with the entry id
 * on tap.
 */
package com.telveria.chainera.mvp.search

import android.app.Activity
import android.content.Intent
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.SearchQuestionEntity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.util.MultiTextUtils

class SearchQuestionAdapter(
    val context: Activity,
    var list: ArrayList<SearchQuestionEntity>,
    val loadMoreLick: (loadMore: Boolean) -> Unit
) : CommonAdapter<SearchQuestionEntity>(context, R.layout.item_search, list) {
    private var searchContent: String = ""
    private var total: Int = 0
    fun setShowFiled(content: String, total: Int) {
        this.searchContent = content
        this.total = total
    }

    override fun convert(holder: ViewHolder, entity: SearchQuestionEntity, position: Int) {
        // indexOf ignores case; a title that lacks the query is shown plain.
        if (searchContent.isNotEmpty() && entity.title.contains(searchContent, true)) {
            val startIndex = entity.title.indexOf(searchContent, 0, true)
            MultiTextUtils.setColorAndBold(
                holder.getView(R.id.tv_title),
                entity.title,
                "#272727",
                startIndex,
                startIndex + searchContent.length
            )
        } else {
            holder.setText(R.id.tv_title, entity.title)
        }
        // The footer shows only on the last row, and only when total exceeds 5 and the loaded
        // count is not above total; with total 12 and 12 rows it appears at position 11.
        holder.setVisible(
            R.id.tv_more,
            datas.size <= total && total > 5 && position == datas.size - 1
        )
        // The label switches once every result is loaded, and a click passes that same condition
        // to loadMoreLick.
        holder.setText(R.id.tv_more, if (datas.size == total) "收起" else "查看更多")
        holder.setOnClickListener(R.id.tv_more) {
            loadMoreLick.invoke(datas.size == total)
        }
        holder.setOnClickListener(R.id.cl_parent) {
            context.startActivity(
                Intent(
                    context,
                    QuestionDetailsActivity::class.java
                ).putExtra("id", entity.id).putExtra("fromLocation", "首页搜索")
            )
        }
    }
}
