/*
 * Binds each HotActivityEntity to an item_hot_activity card showing its image, title, abstract,
 * time range and status label. The card also has an enter button whose colour, arrow and click
 * behaviour depend on status and activityStatus. The button opens ChainCourseActivity or
 * WebViewActivity only when status is 1 and activityStatus is 2; otherwise it shows a toast
 * explaining why. The last card gets a larger bottom margin.
 */
package com.telveria.chainera.mvp.hotactivity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.HotActivityEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.mvp.chaincourse.ChainCourseActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.UIHelper

class HotActivityAdapter(val context: Activity, var list: ArrayList<HotActivityEntity>) :
    CommonAdapter<HotActivityEntity>(context, R.layout.item_hot_activity, list) {
    override fun convert(holder: ViewHolder, entity: HotActivityEntity, position: Int) {
        ImageUtil.loadImg(entity.image,holder.getView(R.id.iv_img))
        holder.setText(R.id.tv_title,entity.title)
        holder.setText(R.id.tv_content,entity.abs)
        holder.setText(R.id.tv_startTime,"时间：${entity.startTime} 至 ${entity.endTime}")
        // activityStatus 1 reads as not started, 2 as in progress, and any other value as ended.
        when(entity.activityStatus){
            1 ->holder.setText(R.id.tv_status,"未开始")
            2 ->holder.setText(R.id.tv_status,"进行中")
            else -> holder.setText(R.id.tv_status,"已结束")
        }
        holder.setText(R.id.tv_to_activity,if (entity.status == 2) "已下架" else "进入活动")
        // The button is greyed whenever status is 2 or the activity is not in progress. For
        // example, status 1 with activityStatus 3 shows grey text and the grey arrow.
        if (entity.status == 2 || entity.activityStatus != 2) { //进入活动按钮字体灰色(下架或未开始或已结束)
            holder.setTextColor(R.id.tv_to_activity, context.resources.getColor(R.color.colorTextTip))
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.mipmap.icon_arrow_right_gray)
            holder.getView<TextView>(R.id.tv_to_activity).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }else{
            holder.setTextColor(R.id.tv_to_activity, context.resources.getColor(R.color.colorTextPrimary))
            val drawable: Drawable? = if (entity.status == 2) null else ContextCompat.getDrawable(context, R.mipmap.icon_arrow_right)
            holder.getView<TextView>(R.id.tv_to_activity).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        holder.setOnClickListener(R.id.tv_to_activity, View.OnClickListener {
            // The toast is chosen in order: status 2 first, then activityStatus 1, and anything
            // else is reported as ended.
            if (entity.status != 1 || entity.activityStatus != 2) { //下架或未开始或已结束
                UIHelper.showToast(if (entity.status == 2) "活动已下架" else if (entity.activityStatus == 1) "活动还未开始" else "活动已结束")
                return@OnClickListener
            }
            // type 1 opens WebViewActivity and any other type opens ChainCourseActivity. Both
            // receive the same url and title extras.
            if (entity.type !=1){
                context.startActivity(Intent(context,ChainCourseActivity::class.java)
                    .putExtra("url",entity.h5Url).putExtra("title",entity.title))
            }else{
                context.startActivity(Intent(context,WebViewActivity::class.java)
                    .putExtra("url",entity.h5Url).putExtra("title",entity.title))
            }
        })
        val cardView = holder.getView<CardView>(R.id.cv_parent)
        val layoutParams = cardView.layoutParams as RecyclerView.LayoutParams
        // With 4 items, position 3 is last (4 - 1 == 3) and gets 15dp below it, while the others
        // get 5dp. The margin is set on every bind because holders are reused.
        layoutParams.bottomMargin = (if (datas.count()  - 1 == position) 15 else 5).dp2px()
        cardView.layoutParams = layoutParams
    }
}
