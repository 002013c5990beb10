/*
 * Binds ColumnEntity items into the item_column layout for a RecyclerView through CommonAdapter,
 * and keeps subscriber counts current by listening on the default EventBus. The adapter registers
 * itself when it is built and unregisters when the host activity, if it is a LifecycleOwner,
 * reaches ON_DESTROY. A MessageWrap with tag 16 adds one to subscribeNumber of the column with the
 * matching id, and then the whole list is redrawn. A click on a row goes to itemClick with that
 * row's position.
 */
package com.telveria.chainera.mvp.me.column

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.view.text.TagTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 专栏列表适配器
 *
 */
class ColumnAdapter(val context: Activity, var list: ArrayList<ColumnEntity>, private val isMine: Boolean, val itemClick: (view: View, position: Int) -> Unit) : CommonAdapter<ColumnEntity>(context, R.layout.item_column, list) {

    /**
     * Unregistering is tied to ON_DESTROY only when the context implements LifecycleOwner; for any
     * other Activity the safe cast gives null and no observer is added.
     */
    init {
        EventBus.getDefault().register(this)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this)
        })
    }

    /**
     * Messages arrive on the main thread, so changing the entities and calling
     * notifyDataSetChanged happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: MessageWrap) {
        LogUtil.showLog("-----------------------" + msg.data)
        getDatas().forEachIndexed { index, columnEntity ->
            // 消息 16：专栏被订阅，订阅人数加一
            if (msg.messageTag == 16) {
                // For tag 16 the data map must hold a String under "id", or this cast throws.
                val columnId = msg.data["id"] as String
                // Every entry with a matching id is counted, so duplicates each go up; for
                // example, a subscriber count of 10 becomes 11.
                if (TextUtils.equals(columnId, columnEntity.id)) {
                    columnEntity.subscribeNumber++
                }
            }
        }
        // This runs for every message, whatever its tag, and redraws all rows.
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, entity: ColumnEntity, position: Int) {
        // Only the first row of the non-mine list gets the bottom variant of the background; every
        // other row, and every row when isMine is true, gets the plain one.
        if (!isMine && position == 0) {
            holder.setBackgroundRes(R.id.root_view, R.drawable.bg_click_5dp_white_bottom)
        } else {
            holder.setBackgroundRes(R.id.root_view, R.drawable.bg_click_5dp_white)
        }
        holder.setText(R.id.tv_columnName, entity.columnName)
        holder.setText(R.id.tv_price, "￥${entity.columnAmount.toString()}")

        val tvName = holder.getView<TagTextView>(R.id.tv_columnName)
        // A columnPay of 1 shows an empty tag on a transparent background and shows the price. Any
        // other value shows a "免费" tag on colorColumnTag and hides the price.
        if (entity.columnPay == 1) {
            tvName.setTagBackgroundColor(context.resources.getColor(R.color.transparent))
            val array = arrayOf("")
            tvName.setTextTag(*array)
            holder.setVisible(R.id.tv_price, true)
        } else {
            tvName.setTagBackgroundColor(context.resources.getColor(R.color.colorColumnTag))
            val array = arrayOf("免费")
            tvName.setTextTag(*array)
            holder.setVisible(R.id.tv_price, false)
        }
        ImageUtil.loadImg(entity.columnCoverImage, holder.getView(R.id.iv_img))
        holder.setText(R.id.tv_content, entity.columnAbstract)
        holder.setText(R.id.tv_subscribers, entity.subscribeNumber.toString() + "人订阅")
        // The callback gets the position captured when this row was bound.
        holder.setOnClickListener(R.id.root_view) {
            itemClick(it, position)
        }
    }
}
