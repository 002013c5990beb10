/*
 * Binds each hot topic to a ranked row showing its title, description, formatted heat count, a
 * rounded image and a rank badge. The first three positions get icon badges, and later ones get a
 * numbered grey text badge. Tapping a row opens the topic screen.
 */
package com.telveria.chainera.mvp.home.hot

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.TopicHotEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.util.ImageUtil

class HotAdapter(
    val context: Context,
    var list: ArrayList<TopicHotEntity>
) : CommonAdapter<TopicHotEntity>(context, R.layout.item_topic_hot, list) {
    override fun convert(holder: ViewHolder, entity: TopicHotEntity, position: Int) {
        // Only the last row hides its divider: with 5 items, positions 0 to 3 show it and position
        // 4 does not.
        holder.setVisible(R.id.v_divider, position < datas.size - 1)
        holder.setText(R.id.tv_title, entity.name)
        holder.setText(R.id.tv_content, entity.description)
        holder.setText(R.id.tv_pageview, num2Unit(entity.pageView) + "热度")
        ImageUtil.loadRoundCorner(entity.slideshow,
            holder.getView(R.id.iv_img),
            5)

        // Rank is position plus one, so position 3 shows the text badge "4".
        if (position == 0 || position == 1 || position == 2) {
            showTop3Label(holder, position + 1)
        } else {
            showNormalLabel(holder, position + 1)
        }
        holder.setOnClickListener(R.id.ll_parent) {
            // Bumps the local heat count and redraws the row so the new value shows, then opens
            // TopicActivity with the topic id.
            entity.pageView++
            notifyItemChanged(position)
            context.startActivity(
                Intent(
                    context,
                    TopicActivity::class.java
                ).putExtra("topicId", entity.id)
            )
        }
    }

    /**
     * 显示前三的标签
     */
    private fun showTop3Label(holder: ViewHolder, topNum: Int) {
        // Both badge helpers set the visibility of both badge views because a recycled row may
        // still carry the other kind of badge.
        holder.setVisible(R.id.tv_top, false)
        holder.setVisible(R.id.iv_top, true)

        val resId = when (topNum) {
            1 -> R.mipmap.icon_top1
            2 -> R.mipmap.icon_top2
            3 -> R.mipmap.icon_top3
            else -> R.mipmap.icon_top3
        }
        holder.setImageResource(R.id.iv_top, resId)
    }

    /**
     * 显示前1-3以后的标签
     */
    private fun showNormalLabel(holder: ViewHolder, topNum: Int) {
        holder.setVisible(R.id.iv_top, false)
        val textView = holder.getView<TextView>(R.id.tv_top)
        textView.visibility = View.VISIBLE
        textView.textSize = 12f
        textView.text = topNum.toString()
        textView.setTextColor(context.resources.getColor(R.color.colorTextTip))
        textView.setBackgroundResource(R.drawable.bg_rec_gray_9dp)
        val layoutParams = textView.layoutParams
        // The text badge is sized to an 18dp square, converted to pixels.
        layoutParams.width = dp2px(18f)
            .toInt()
        layoutParams.height = dp2px(18f).toInt()
        textView.layoutParams = layoutParams
    }
}
