/*
 * Binds each string of the feedback image list to a grid cell. A trailing empty string is shown as
 * the "add" icon, and every other entry is shown as a rounded image with a delete icon. Taps go
 * back to the activity through itemCLick, as the cell position plus the id of the view tapped, and
 * the activity branches on that id.
 */
package com.telveria.chainera.mvp.me.config

import android.app.Activity
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.util.ImageUtil

open class FeedbackAdapter(
    val context: Activity, val list: ArrayList<String>,
    val itemCLick: (Int, Int) -> Unit
) : CommonAdapter<String>(context, R.layout.item_feedback, list) {

    override fun convert(holder: ViewHolder, entity: String, position: Int) {
        holder.setVisible(R.id.iv_del, entity.isNotEmpty())
        // Only an empty entry in the last position gets the add icon.
        if (position == datas.size - 1 && entity.isEmpty()) {
            holder.getView<ImageView>(R.id.iv_img).scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.setImageResource(R.id.iv_img, R.mipmap.bg_feedback_add)
        } else {
            holder.getView<ImageView>(R.id.iv_img).scaleType = ImageView.ScaleType.CENTER_CROP
            // Clears the recycled cell's previous picture before the asynchronous load.
            holder.setImageResource(R.id.iv_img, R.drawable.bg_null)
            if (entity.contains("http")) {
                ImageUtil.loadRoundCorner(entity, holder.getView<ImageView>(R.id.iv_img), 9)
            } else {
                ImageUtil.loadRoundCorner(
                    "file://$entity",
                    holder.getView<ImageView>(R.id.iv_img),
                    9
                )
            }
        }
        // Both listeners report the bound position, so the caller's list must match the adapter
        // data in the same order.
        holder.setOnClickListener(R.id.iv_img) {
            itemCLick(position, R.id.iv_img)
        }
        holder.setOnClickListener(R.id.iv_del) {
            itemCLick(position, R.id.iv_del)
        }
    }
}
