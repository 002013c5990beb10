/*
 * Shows a list of plate groups, each row holding the group's title and a nested RecyclerView of
 * that group's children laid out with a FlexboxLayoutManager. Tapping a child passes that child
 * entity to itemCLick. The nested adapter is built the first time a row view is bound and is
 * reused with new data when the row is recycled.
 */
package com.telveria.chainera.mvp.publish.choosetype

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.util.UIHelper

class PlateAdapter(
    var context: Activity,
    list: ArrayList<PlateEntity>,
    val itemCLick:(entity: PlateEntity)->Unit
    ) : CommonAdapter<PlateEntity>(
    context,
    R.layout.item_choose_plate, list
) {

    /**
     * Horizontal padding of 10dp, converted to pixels once for this context and applied to every
     * row's ll_parent.
     */
    var padding: Int = UIHelper.dip2px(context,10f)

    override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
        // The bottom spacer shows only on the final row; with 3 groups, only position 2 shows it.
        holder.setVisible(R.id.space_bottom, position == datas.size - 1)
        holder.getView<LinearLayout>(R.id.ll_parent).setPadding(padding, 0, padding, 0)
        holder.setText(R.id.tv_title, t.name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
        setInnerAdapter(
            recyclerView,
            t.children
        )
    }

    private fun setInnerAdapter(
        recyclerView: RecyclerView,
        list: ArrayList<PlateEntity>?
    ) {
        // A null or empty child list returns before any adapter or layout manager work.
        if (list == null || list.isEmpty()) {
            return
        }
        // A recycled row already has an inner adapter, so it is refreshed with the new children
        // instead of getting a new adapter and layout manager.
        if (recyclerView.adapter == null) {
            val innerAdapter = object : CommonAdapter<PlateEntity>(
                context,
                R.layout.item_choose_plate_inner,
                list
            ) {
                override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
                    holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_rec_gray_22dp)
                    holder.setText(R.id.tv_name, t.name)
                    // The click hands back this child entity itself, not its position.
                    holder.setOnClickListener(R.id.tv_name) { _ -> itemCLick(t) }
                }
            }
            val lm = FlexboxLayoutManager(context)
            recyclerView.layoutManager = lm
            recyclerView.adapter = innerAdapter
        } else {
            (recyclerView.adapter as CommonAdapter<PlateEntity>).refresh(list)
        }
    }
}
