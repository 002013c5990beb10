/*
 * Binds each recommended-content entry to a list row that shows its title and, when the row is
 * tapped, opens a screen chosen by the entry's contentType, passing its objectId or url. convert
 * runs for each bound row and installs a new click listener each time, so the listener uses the
 * entity bound in that call.
 */
package com.telveria.chainera.mvp.postdetails

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.ContentRecommendEntity
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.column.ColumnDetailsActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity

import java.util.ArrayList

class DetailsRecommendAdapter(context: Context, datas: ArrayList<ContentRecommendEntity>) : CommonAdapter<ContentRecommendEntity>(context, R.layout.item_details_recommend, datas){
    override fun convert(holder: ViewHolder, entity: ContentRecommendEntity, position: Int) {
        val title: TextView = holder.getView(R.id.tv_title)
        // A thin stroke drawn over the filled glyphs thickens the title text without switching to
        // a bold typeface.
        title.paint.strokeWidth = 0.2f
        title.paint.style = Paint.Style.FILL_AND_STROKE
        holder.setText(R.id.tv_title, entity.title)
        holder.setOnClickListener(R.id.ll_parent , View.OnClickListener {
            // contentType values outside 1 to 6 match no branch, so tapping such a row does
            // nothing.
            when (entity.contentType) {
                // Types 1 and 2 both open PostDetailsActivity and differ only in the "type" extra:
                // type 1 sends 1, type 2 sends 0.
                1 -> mContext.startActivity(Intent(mContext, PostDetailsActivity::class.java).putExtra("type", 1).putExtra("id", entity.objectId).putExtra("fromLocation","详情推荐"))
                2 -> mContext.startActivity(Intent(mContext, PostDetailsActivity::class.java).putExtra("type", 0).putExtra("id", entity.objectId).putExtra("fromLocation", "详情推荐"))
                3 -> mContext.startActivity(Intent(mContext, ColumnDetailsActivity::class.java).putExtra("columnId", entity.objectId) .putExtra("fromLocation","详情推荐"))
                4 -> mContext.startActivity(Intent(mContext, QuestionDetailsActivity::class.java).putExtra("id", entity.objectId) .putExtra("fromLocation","详情推荐"))
                5 -> mContext.startActivity(Intent(mContext, TopicActivity::class.java).putExtra("topicId", entity.objectId) .putExtra("fromLocation","详情推荐"))
                // Type 6 is the only branch that uses url instead of objectId, and it sends no
                // fromLocation extra.
                6 -> mContext.startActivity(Intent(mContext, WebViewActivity::class.java).putExtra("url", entity.url).putExtra("title", entity.title))
            }
        })
    }

}
