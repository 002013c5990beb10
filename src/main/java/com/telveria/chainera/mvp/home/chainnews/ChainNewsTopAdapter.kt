/*
 * Binds the pinned top posts with a title, view count, publisher and time. A tap adds one to the
 * local view count, redraws the row and opens post details with the fixed fromLocation label.
 * Unlike ChainNewsAdapter, it shows no images, tags or videos.
 */
package com.telveria.chainera.mvp.home.chainnews

import android.content.Context
import android.content.Intent

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity

class ChainNewsTopAdapter(context: Context, datas: ArrayList<PostEntity>) : CommonAdapter<PostEntity>(context, R.layout.item_chain_news_top, datas) {
    override fun convert(holder: ViewHolder, entity: PostEntity, position: Int) {
        holder.setText(R.id.tv_title, entity.title)
        holder.setText(R.id.tv_pageview, num2Unit(entity.pageView) + "浏览量")
        holder.setText(R.id.tv_publisher, entity.nickname)
        holder.setText(R.id.tv_time, entity.createTime)

        holder.setOnClickListener(R.id.ll_parent) {
            entity.pageView += 1
            // position is the one captured when the row was bound. The count changes only on this
            // device until the details screen reloads it.
            notifyItemChanged(position)
            mContext.startActivity(Intent(mContext, PostDetailsActivity::class.java)
                    .putExtra("type", 1)
                    .putExtra("id", entity.id)
                    .putExtra("fromLocation", "置顶推荐"))
        }
    }

}
