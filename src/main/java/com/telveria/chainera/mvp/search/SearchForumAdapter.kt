/*
 * Binds forum board search results into item_search_user_forum rows: round avatar, name with the
 * query highlighted, a follow button, and a more or collapse link on the last row. setShowFiled
 * stores the query and total hit count that convert reads, so it takes effect at the next bind.
 * Avatar, name and row taps all open PlatePostActivity for that board, while follow and more link
 * taps go back to the owner through followClick and loadMoreLick.
 */
package com.telveria.chainera.mvp.search

import android.app.Activity
import android.content.Intent
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.SearchForumEntity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.MultiTextUtils

class SearchForumAdapter(val context: Activity, var list: ArrayList<SearchForumEntity>, var followClick: (entity: SearchForumEntity, position: Int) -> Unit, val loadMoreLick: (isAll: Boolean) -> Unit) : CommonAdapter<SearchForumEntity>(context, R.layout.item_search_user_forum, list) {
    private var total: Int = 0
    private var searchContent: String = ""
    fun setShowFiled(content: String, total: Int) {

        searchContent = content
        this.total = total
    }

    override fun convert(holder: ViewHolder, entity: SearchForumEntity, position: Int) {
        ImageUtil.loadCircle(holder.getView(R.id.iv_avatar), entity.icon)
        // Here the case-insensitive indexOf result is checked directly: -1 means no match and the
        // name is shown plain.
        if (searchContent.isNotEmpty() && entity.name.isNotEmpty()) {
            val startIndex = entity.name.indexOf(searchContent, 0, true)
            if (startIndex >= 0) {
                MultiTextUtils.setColorAndBold(holder.getView(R.id.tv_name), entity.name, "#272727", startIndex, startIndex + searchContent.length)
            } else {
                holder.setText(R.id.tv_name, entity.name)
            }
        } else {
            holder.setText(R.id.tv_name, entity.name)
        }
        // follow == 0 means not followed and any other value means followed; text, colour and
        // background all key on the same test.
        holder.setText(R.id.tv_follow, if (entity.follow == 0) "关注" else "已关注")
        holder.setTextColor(R.id.tv_follow, context.resources.getColor(if (entity.follow == 0) R.color.colorPrimary else R.color.colorPrimaryLight))
        holder.setBackgroundRes(R.id.tv_follow, if (entity.follow == 0) R.drawable.bg_click_15dp_follow else R.drawable.bg_click_14dp_follow_u)
        // Same rule as the article list: only the last row shows the link, only when total exceeds
        // 5, and the callback gets true once every result is loaded.
        holder.setVisible(R.id.tv_more, datas.size <= total && total > 5 && position == datas.size - 1)
        holder.setText(R.id.tv_more, if (datas.size == total) "收起" else "查看更多")
        holder.setOnClickListener(R.id.tv_more) {
            loadMoreLick(datas.size == total)
        }

        holder.setOnClickListener(R.id.iv_avatar) {
            context.startActivity(Intent(context, PlatePostActivity::class.java).putExtra("title", entity.name).putExtra("id", entity.id))

        }
        holder.setOnClickListener(R.id.tv_name) {
            context.startActivity(Intent(context, PlatePostActivity::class.java).putExtra("title", entity.name).putExtra("id", entity.id))

        }
        holder.setOnClickListener(R.id.cl_parent) {
            context.startActivity(Intent(context, PlatePostActivity::class.java).putExtra("title", entity.name).putExtra("id", entity.id))

        }
        // The adapter never changes entity.follow itself; the owner must update the entity and
        // refresh the row at the given position for the button to change.
        holder.setOnClickListener(R.id.tv_follow) {

            followClick.invoke(entity, position)
        }
    }


}
