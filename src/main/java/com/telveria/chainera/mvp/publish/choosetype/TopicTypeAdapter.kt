/*
 * Binds topic or category rows, picking fields by type: 0 uses name, discussion count and the
 * first slideshow image, and any other value uses categoryName, article count and imgUrl. The row
 * whose id matches checkId gets the checked icon, and a row tap reports its position to
 * onItemClick.
 */
package com.telveria.chainera.mvp.publish.choosetype

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.TopicTypeEntity
import com.telveria.chainera.util.ImageUtil

class TopicTypeAdapter(val context: Activity, val list: ArrayList<TopicTypeEntity>,val onItemClick:(position:Int)->Unit) : CommonAdapter<TopicTypeEntity>(context, R.layout.item_topic_type, list) {
    /**
     * Read on every bind: 0 selects topic fields, and any other value selects category fields.
     */
    var type = 0
    /**
     * Compared with each entity id through TextUtils.equals; only a matching row shows
     * icon_cb_checked.
     */
    var checkId = ""
    override fun convert(holder: ViewHolder, entity: TopicTypeEntity, position: Int) {
        val size = datas.size
        holder.setVisible(R.id.space_bottom,size-1 == position)

        if (type == 0){
            holder.setText(R.id.tv_name,entity.name)
            holder.setText(R.id.tv_intro,"${entity.pageView} 阅读·${entity.discussAmount} 讨论")
            // slideshow holds comma-separated entries, and only the first is loaded: "a.png,b.png"
            // loads a.png, while a blank first entry skips loading.
            val strings = entity.slideshow.split(",")
            if (strings.isNotEmpty() && strings[0].isNotEmpty()){
                ImageUtil.loadRoundCorner(strings[0],holder.getView(R.id.iv_avatar),9)
            }
        }else{
            holder.setText(R.id.tv_name,entity.categoryName)
            holder.setText(R.id.tv_intro,"${entity.pageView} 阅读·${entity.articleAmount} 发文")
            ImageUtil.loadRoundCorner(entity.imgUrl,holder.getView(R.id.iv_avatar),9)
        }
        holder.setImageResource(R.id.tv_check,if (TextUtils.equals(checkId, entity.id)) R.mipmap.icon_cb_checked else R.mipmap.icon_uncheck)

        // The listener captures the position from bind time, so it reports where the row was when
        // it was last bound.
        holder.setOnClickListener(R.id.ll_parent, View.OnClickListener {
            onItemClick(position)
        })
    }

}
