/*
 * Shows posts two per row: row n puts the title of item 2n in the left cell and item 2n+1 in the
 * right cell, and hides the right cell and its divider when no such item exists. Tapping either
 * title opens PostDetailsActivity with the adapter's type, that post's id and a fixed source
 * label.
 */
package com.telveria.chainera.mvp.community

import android.content.Context
import android.content.Intent
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.util.UIHelper

/**
 * 帖子列表
 */
class HotAdapter(val context: Context, val type: Int, var list: ArrayList<PostEntity>) : CommonAdapter<PostEntity>(context, R.layout.item_community_top, list) {
    var paddingHeight = 0

    /**
     * The row count is the post count divided by two, rounded up, so 5 posts give 2 + 1 = 3 rows.
     */
    override fun getItemCount(): Int {
        if (datas.size % 2 == 0) {
            return datas.size / 2
        } else {
            return datas.size / 2 + 1
        }
    }

    init {
        paddingHeight = UIHelper.dip2px(context, 2f);
    }

    /**
     * Both cells are read from datas by index, so position is a row index, not a post index.
     */
    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        holder.setText(R.id.tv_left, datas[position * 2].title)
        // This is true only on the last row of an odd list: with 5 posts, row 2 would need index
        // 5, which is past the last index, 4.
        if (position * 2 + 1 > datas.size - 1) {
            holder.setVisible(R.id.line_center, false)
            holder.setVisible(R.id.tv_right, false)
        } else {
            holder.setVisible(R.id.line_center, true)
            holder.setVisible(R.id.tv_right, true)
            holder.setText(R.id.tv_right, datas[position * 2 + 1].title)
        }
        holder.setOnClickListener(R.id.tv_left) {
            context.startActivity(
                Intent(context, PostDetailsActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("id", datas[position * 2].id)
                    .putExtra("fromLocation", "热门")
            )
        }
        holder.setOnClickListener(R.id.tv_right) {
            context.startActivity(
                Intent(context, PostDetailsActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("id", datas[position * 2 + 1].id)
                    .putExtra("fromLocation", "热门")
            )
        }
    }
}
