/*
 * Binds local file paths to thumbnail cells, reusing FeedbackAdapter's list and click callback. An
 * empty last entry draws the add tile. Other entries load the file as a rounded image with a
 * delete badge. Taps on either view report the position and the tapped view's id.
 */
package com.telveria.chainera.mvp.publish

import android.app.Activity
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.mvp.me.config.FeedbackAdapter
import com.telveria.chainera.util.ImageUtil
import java.util.ArrayList

class PublishAdapter(context: Activity, list: ArrayList<String>, itemCLick: (pos: Int, id: Int) -> Unit) : FeedbackAdapter(context, list, itemCLick) {
    override fun convert(holder: ViewHolder, entity: String, position: Int) {
        // An empty entry that is not last goes to the else branch with its badge hidden.
        holder.setVisible(R.id.iv_del, entity.isNotEmpty())
        // An empty last entry is the "add" placeholder
        if (position == datas.size - 1 && entity.isEmpty()) {
            holder.getView<ImageView>(R.id.iv_img).scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.setImageResource(R.id.iv_img, R.mipmap.bg_feedback_add)
        } else {
            holder.getView<ImageView>(R.id.iv_img).scaleType = ImageView.ScaleType.CENTER_CROP
            // Clears the previous picture so a recycled cell doesn't briefly show another file
            // while loading.
            holder.setImageResource(R.id.iv_img, R.drawable.bg_null)
            ImageUtil.loadRoundCorner("file://$entity", holder.getView<ImageView>(R.id.iv_img), 9)
        }
        holder.setOnClickListener(R.id.iv_img) {
            itemCLick(position, R.id.iv_img)
        }
        holder.setOnClickListener(R.id.iv_del) {
            itemCLick(position, R.id.iv_del)
        }
    }


}
