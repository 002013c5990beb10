/*
 * Binds each NewsEntity to a system-message row and reports row taps to the activity's callback
 * along with the row position. Type 1 messages hide the divider and type label, and their row is
 * disabled. Type 4 is labelled as feedback, and every other type as details.
 */
package com.telveria.chainera.mvp.newscenter

import android.app.Activity
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.NewsEntity
import com.telveria.chainera.util.ImageUtil

class NewsSystemAdapter(
    val context: Activity,
    list: ArrayList<NewsEntity>,
    val onItemClick: (viewId: Int, position: Int) -> Unit
) : CommonAdapter<NewsEntity>(context, R.layout.item_news_system_details, list) {
    override fun convert(holder: ViewHolder, entity: NewsEntity, position: Int) {
        // The bottom spacer appears only on the last row; for example, position 9 when mDatas
        // holds 10 items.
        holder.setVisible(R.id.space_bottom, mDatas.size - 1 == position)
        ImageUtil.loadCircleAvatar(entity.portrait, holder.getView(R.id.iv_head))
        holder.setText(R.id.tv_time, entity.sendTime)
        holder.setText(R.id.tv_content, entity.content)
        holder.setVisible(R.id.v_line, entity.contentType != 1)
        holder.setVisible(R.id.tv_type, entity.contentType != 1)
        holder.setText(R.id.tv_type, if (entity.contentType == 4) "意见反馈" else "查看详情")
        holder.setEnable(R.id.ll_parent, entity.contentType != 1)
        // Passes the position captured at bind time.
        holder.setOnClickListener(R.id.ll_parent) {
            onItemClick(R.id.ll_parent, position)
        }


    }


}
