/*
 * RecyclerView adapter that shows each image URL in list in an item_post_details_img row via
 * ImageUtil.loadImg. Taps on the image are reported to onItemClick with that row's position.
 */
package com.telveria.chainera.mvp.postdetails

import android.app.Activity
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.UIHelper

class PostImgAdapter(
    val context: Activity, val list: ArrayList<String>, val onItemClick: (Int) -> Unit
) : CommonAdapter<String>(context, R.layout.item_post_details_img, list) {
    var width = UIHelper.getWidth(null)
    override fun convert(holder: ViewHolder, entity: String, position: Int) {
        ImageUtil.loadImg(entity, holder.getView<ImageView>(R.id.image))
        // The click lambda captures the position this row was bound with in convert.
        holder.setOnClickListener(R.id.image) {
            onItemClick(position)
        }
    }

}
