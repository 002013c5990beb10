/*
 * Shows a full-screen dimmed popup where the user edits a set of chosen plates. The top list shows
 * mineList, where each item can be removed; the lower list shows allList, where groups hold child
 * plates that can be added. Each add or remove changes mineList, then updatePopData rebuilds
 * allList from oldPlateList without the chosen children, then both adapters are given the new
 * lists. Callers must fill oldPlateList before showing. Leaving edit mode through tv_edit
 * dismisses the popup and passes mineList to resultList.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.ext.clickNoRepeat
import com.telveria.chainera.widget.EasyPopup.EasyPopup

/**
 * 选择板块的弹窗
 */
class ChoosePlatePop(var context: Activity, val resultList: (list: ArrayList<PlateEntity>) -> Unit) {

    /**
     * Built once on the first showDialog and reused after dismiss, so the views, listeners and
     * adapters are bound only once.
     */
    private var dialog: EasyPopup? = null
    private var mineList = arrayListOf<PlateEntity>()
    private var allList = arrayListOf<PlateEntity>()
    /**
     * Full group list that updatePopData filters from; it is never changed here, and callers
     * assign it.
     */
    var oldPlateList = arrayListOf<PlateEntity>()

    /**
     * Null until the first showDialog runs initAdapter, so calls to refreshPop before then only
     * replace the stored lists.
     */
    var mineAdapter: CommonAdapter<PlateEntity>? = null
    var allAdapter: CommonAdapter<PlateEntity>? = null

    private lateinit var iv_close: ImageView
    private lateinit var rv_mine: RecyclerView
    private lateinit var rv_all: RecyclerView
    private lateinit var tv_edit: TextView

    // 默认不点击编辑，如果点击编辑了，就不收起了
    var isFinish = true

    /**
     * Returns without showing if the activity is finishing or destroyed, if allList is empty, or
     * if the popup is already visible.
     */
    fun showDialog(anchorView: View, mineList: ArrayList<PlateEntity>, allList: ArrayList<PlateEntity>) {
        if (context.isFinishing || context.isDestroyed) {
            return
        }
        if (allList.isEmpty()) {
            return
        }
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        if (dialog == null) {
            dialog = EasyPopup.create()
                .setContentView(context, R.layout.pop_choose_plate)
                .setAnimationStyle(R.style.PopUpWindow_No_Anim)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .apply()

            // The lateinit views are looked up here, before initAdapter, which sets layout
            // managers on rv_mine and rv_all.
            iv_close = dialog?.findViewById(R.id.iv_close)!!
            tv_edit = dialog?.findViewById(R.id.tv_edit)!!
            rv_mine = dialog?.findViewById(R.id.rv_mine)!!
            rv_all = dialog?.findViewById(R.id.rv_all)!!

            iv_close.setOnClickListener {
                dismiss()
            }

            // Each tap flips isFinish: entering edit mode rebinds both lists so the check icons
            // appear, and leaving it closes the popup and reports the current mineList.
            tv_edit.setOnClickListener {
                isFinish = !isFinish
                tv_edit.text = if (isFinish) "编辑" else "完成"
                if (isFinish) {
                    dismiss()
                    resultList(this.mineList)
                } else {
                    mineAdapter?.refresh(this.mineList)
                    allAdapter?.refresh(this.allList)
                }
            }
            initAdapter()
        }
        // The lists are kept by reference, so updatePopData clears and refills the caller's
        // allList in place.
        this.mineList = mineList
        this.allList = allList
        updatePopData()
        mineAdapter?.refresh(this.mineList)
        allAdapter?.refresh(this.allList)
        dialog?.showAtAnchorView(anchorView, 0, 0)
    }

    /**
     * 刷新数据
     */
    fun refreshPop( mineList: ArrayList<PlateEntity>, allList: ArrayList<PlateEntity>) {
        this.mineList = mineList
        this.allList = allList
        mineAdapter?.refresh(mineList)
        allAdapter?.refresh(this.allList)

    }

    private fun initAdapter() {
        // Removal icons are shown only in edit mode; a tap removes the item at its position, then
        // rebuilds and redisplays both lists.
        mineAdapter = object : CommonAdapter<PlateEntity>(context, R.layout.item_choose_plate_inner, mineList) {

            override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
                holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_rec_gray_22dp)
                holder.setVisible(R.id.iv_check, !isFinish)
                holder.setText(R.id.tv_name, t.name)
                holder.setImageResource(R.id.iv_check, R.mipmap.icon_close)
                holder.getView<View>(R.id.iv_check).clickNoRepeat {
                    mineList.removeAt(position)
                    updatePopData() // 更新所有板块信息
                    refreshPop(mineList, allList)
                }
            }
        }

        allAdapter = object : CommonAdapter<PlateEntity>(context, R.layout.item_choose_plate, allList) {
            override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
                // The bottom spacer is shown only on the last group row.
                holder.setVisible(R.id.space_bottom, position == allList.size - 1)
                // A group row is hidden when it has no children, which can happen when the
                // caller's allList is left unfiltered.
                holder.setVisible(R.id.ll_parent, t.children.isNotEmpty())

                holder.setText(R.id.tv_title, t.name)
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
                setInnerAdapter(recyclerView, t.children)
            }
        }

        val flexMineManager = FlexboxLayoutManager(context).apply {
        }
        rv_mine.layoutManager = flexMineManager

        rv_all.layoutManager = LinearLayoutManager(context)
        rv_mine.adapter = mineAdapter
        rv_all.adapter = allAdapter
    }

    /**
     * Rows can be recycled, so an inner list that already has an adapter only gets new data; a
     * null or empty list returns without touching the row's adapter.
     */
    private fun setInnerAdapter(recyclerView: RecyclerView, list: ArrayList<PlateEntity>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        if (recyclerView.adapter == null) {
            val adapter = object : CommonAdapter<PlateEntity>(context, R.layout.item_choose_plate_inner, list) {
                override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
                    holder.setVisible(R.id.iv_check, !isFinish)
                    holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_rec_gray_dash_22dp)
                    holder.setText(R.id.tv_name, t.name)
                    holder.setImageResource(R.id.iv_check, R.mipmap.icon_add)
                    holder.getView<View>(R.id.iv_check).clickNoRepeat {
                        // Any add tap puts the popup in edit mode without changing the tv_edit
                        // label.
                        isFinish = false
                        var isExist = false // mineList中是否存在该子项，避免重复添加
                        for (item in mineList) {
                            isExist = TextUtils.equals(item.id, t.id)
                        }

                        if (isExist) { // 存在了
                            return@clickNoRepeat
                        }
                        // The child is found by id in every group, and each match is added to
                        // mineList.
                        for (item in allList) {
                            for (child in item.children) {
                                if (TextUtils.equals(child.id, t.id)) {
                                    mineList.add(child)
                                }
                            }
                        }

                        updatePopData() // 更新所有板块信息
                        refreshPop(mineList, allList)

                    }
                }
            }

            val flexLayoutManager = FlexboxLayoutManager(context).apply {
            }
            recyclerView.layoutManager = flexLayoutManager
            recyclerView.adapter = adapter
        } else {
            val adapter = recyclerView.adapter as CommonAdapter<PlateEntity>
            adapter.refresh(list)
        }
    }

    /**
     * 更新所有板块信息
     */
    private fun updatePopData() {
        // When mineList and oldPlateList are both empty, allList is left as it is.
        if (mineList.isNotEmpty() || oldPlateList.isNotEmpty()) {
            // Example: oldPlateList holds group A with children a1 and a2, and mineList holds a2;
            // allList becomes one copy of A with only a1. If a1 is also chosen, A is left out. If
            // mineList has items but oldPlateList is empty, allList ends up empty.
            allList.clear()
            for (bean in oldPlateList) {
                if (bean.children.isNotEmpty()) {
                    val plateList = arrayListOf<PlateEntity>()
                    for (item in bean.children) {
                        var isExist = false // mineList中是否存在该子项，避免重复添加
                        for (mine in mineList) {
                            if (TextUtils.equals(item.id, mine.id)) {
                                isExist = true
                            }
                        }
                        if (!isExist) {
                            plateList.add(item)
                        }
                    }
                    if (plateList.isNotEmpty()) {
                        // The new group copies only children, id and name from the original.
                        val plateBean = PlateEntity().apply {
                            children = plateList
                            id = bean.id
                            name = bean.name
                        }
                        allList.add(plateBean)
                    }
                }

            }
        }
    }


    /**
     * Only hides the popup; the dialog and its adapters stay for the next showDialog.
     */
    fun dismiss() {
        dialog?.dismiss()
    }
}
