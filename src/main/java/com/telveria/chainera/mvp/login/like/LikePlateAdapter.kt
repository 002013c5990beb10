/*
 * Binds each parent plate as an icon, a title and a nested two-column grid of its child plates. On
 * a tap, the nested adapter flips that child's follow flag in place. It then repaints that cell
 * directly and calls followClick so the owner can recount the selection. Because the flag lives on
 * the entity itself, colours and backgrounds come out right again whenever cells are rebound.
 */
package com.telveria.chainera.mvp.login.like

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.util.ImageUtil

/**
 * 喜欢话题
 */
class LikePlateAdapter(
    val context: Context,
    val list: ArrayList<PlateEntity>,
    val followClick: () -> Unit
) :
    CommonAdapter<PlateEntity>(context, R.layout.item_like, list) {

    override fun convert(holder: ViewHolder, entity: PlateEntity, position: Int) {
        ImageUtil.loadImg(
            entity.icon,
            holder.getView<ImageView>(R.id.iv_logo),
            R.mipmap.icon_like_plate_default
        )
        holder.setText(R.id.tv_title, entity.name)
        // The inner grid is hidden for parents with no children, but it still gets an adapter
        // below.
        holder.setVisible(R.id.recyclerview, entity.children.isNotEmpty())
        val mRecyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
        setInnerAdapter(mRecyclerView, entity.children)
    }

    /**
     * A new adapter and GridLayoutManager are created on every bind, so a recycled parent view
     * never shows the previous parent's children.
     */
    private fun setInnerAdapter(recyclerView: RecyclerView, innerList: ArrayList<PlateEntity>) {
        val mAdapter =
            object : CommonAdapter<PlateEntity>(context, R.layout.item_like_inner, innerList) {
                override fun convert(holder: ViewHolder, entity: PlateEntity, position: Int) {
                    holder.setText(R.id.tv_name, entity.name)
                    holder.setTextColor(
                        R.id.tv_name,
                        context.resources.getColor(
                            if (entity.follow == 1) R.color.colorPrimary else R.color.colorTextSecond
                        )
                    )
                    holder.setBackgroundRes(
                        R.id.tv_name,
                        if (entity.follow == 1) R.drawable.bg_like_plate_selected else R.drawable.bg_like_plate_normal
                    )
                    holder.setOnClickListener(R.id.tv_name) {
                        // Any value other than 0 becomes 0, so only 0 turns into 1.
                        entity.follow = if (entity.follow == 0) 1 else 0
                        // The cell is repainted here rather than through notify calls, using the
                        // same follow rules as in convert.
                        holder.setTextColor(
                            R.id.tv_name,
                            context.resources.getColor(
                                if (entity.follow == 1) R.color.colorPrimary else R.color.colorTextSecond
                            )
                        )
                        holder.setBackgroundRes(
                            R.id.tv_name,
                            if (entity.follow == 1) R.drawable.bg_like_plate_selected else R.drawable.bg_like_plate_normal
                        )
                        // Runs after the flag has changed, so the recount sees the new value.
                        followClick()
                    }
                }
            }
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = mAdapter
    }
}
