/*
 * Binds each hot question row: a rank badge chosen by position, the title with an optional hot or
 * new tag, and the answer count. Tapping a row opens QuestionDetailsActivity with the question id
 * and a source label. Rows are recycled, so every branch explicitly sets the visibility, text and
 * style of each view it touches. Otherwise settings from a previous row would carry over.
 */
package com.telveria.chainera.mvp.question.hot

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.QuestionHotEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.view.text.TagTextView

class HotQuestionAdapter(val context: Context, var list: ArrayList<QuestionHotEntity>) :
        CommonAdapter<QuestionHotEntity>(context, R.layout.item_question_hot, list) {
    override fun convert(holder: ViewHolder, entity: QuestionHotEntity, position: Int) {
        // Position 0 gets the pinned label and positions 1 to 3 get the medal images. From
        // position 4 on, the row shows its position number; for example, position 5 shows "5".
        when (position) {
            0 -> showTopLabel(holder)
            1 -> showTop3Label(holder, position)
            2 -> showTop3Label(holder, position)
            3 -> showTop3Label(holder, position)
            else -> {
                showNormalLabel(holder, position)
            }
        }

        holder.getView<TagTextView>(R.id.tv_title).setText(entity.title)
        // A question flagged both hot and new shows only the hot tag, because setTagStyle checks
        // hot first.
        setTagStyle(holder, entity.qaHot == 1, entity.qaNew == 1)
        holder.setText(R.id.tv_answerNumber, "${num2Unit(entity.answerNum)}个回答")
        holder.setOnClickListener(R.id.ll_parent) {
            context.startActivity(Intent(context, QuestionDetailsActivity::class.java)
                    .putExtra("id", entity.id)
                    .putExtra("fromLocation", "热门问答")
            )
        }
        // Draws the divider under every row except the last. With 5 items, positions 0 to 3 show
        // it and position 4 hides it.
        holder.setVisible(R.id.v_divider, position < datas.size - 1)
    }

    private fun setTagStyle(holder: ViewHolder, hot: Boolean, it: Boolean) {
        val tag = holder.getView<TagTextView>(R.id.tv_title)
        when {
            hot -> {
                tag.setTagBackgroundColor(context.resources.getColor(R.color.colorHot))
                tag.setTextTag("爆")
            }
            it -> {
                tag.setTagBackgroundColor(context.resources.getColor(R.color.colorNew))
                tag.setTextTag("新")
            }
            else -> {
                // Clears the tag on untagged rows, so a recycled view does not keep a previous
                // row's tag.
                tag.setTagBackgroundColor(context.resources.getColor(R.color.transparent))
                tag.setTextTag("")
            }
        }
    }


    private fun showTopLabel(holder: ViewHolder) {
        // Hides the medal image that showTop3Label may have left visible on this recycled view.
        holder.setVisible(R.id.iv_top, false)
        val tvTop = holder.getView<TextView>(R.id.tv_top)
        tvTop.visibility = View.VISIBLE
        tvTop.textSize = 10F
        tvTop.text = "顶"
        tvTop.setTextColor(context.resources.getColor(R.color.colorWhite))
        tvTop.setBackgroundResource(R.drawable.bg_top_red_label_2dp)
        val tvTopParam = tvTop.layoutParams
        // Resizes tv_top on every bind, because showNormalLabel sets a different height on the
        // same view.
        tvTopParam.width = dp2px(18f).toInt()
        tvTopParam.height = dp2px(15f).toInt()
        tvTop.layoutParams = tvTopParam

    }

    private fun showTop3Label(holder: ViewHolder, topNum: Int) {
        // Switches to the image badge and hides the text badge that the other two label methods
        // show.
        holder.setVisible(R.id.tv_top, false)
        holder.setVisible(R.id.iv_top, true)
        val image = when (topNum) {
            1 -> R.mipmap.icon_top1
            2 -> R.mipmap.icon_top2
            3 -> R.mipmap.icon_top3
            else -> R.mipmap.icon_top3
        }
        holder.setImageResource(R.id.iv_top, image)
    }

    private fun showNormalLabel(holder: ViewHolder, topNum: Int) {
        holder.setVisible(R.id.iv_top, false)
        val tvTop = holder.getView<TextView>(R.id.tv_top)
        tvTop.visibility = View.VISIBLE
        tvTop.textSize = 12F
        tvTop.text = "$topNum"
        tvTop.setTextColor(context.resources.getColor(R.color.colorTextTip))
        tvTop.setBackgroundResource(R.drawable.bg_rec_gray_9dp)
        val tvTopParam = tvTop.layoutParams
        tvTopParam.width = dp2px(18f).toInt()
        tvTopParam.height = dp2px(18f).toInt()
        tvTop.layoutParams = tvTopParam
    }
}
