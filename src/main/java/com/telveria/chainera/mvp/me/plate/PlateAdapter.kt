/*
 * Drives two lists on the plate screen. rv_mine shows the user's chosen plates, and rv_all shows
 * the remaining plates in groups, each group listing its children in a nested flexbox list.
 * oldPlateList holds the full grouped data, and updateData rebuilds allList from it minus whatever
 * is in mineList. Both the add and remove handlers change mineList and then rebuild. tv_edit
 * toggles isFinish, which shows or hides the remove and add icons. Finishing an edit passes
 * mineList to resultList.
 */
package com.telveria.chainera.mvp.me.plate

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.PlateEntity

class PlateAdapter(
    var context: Activity,
    val tv_edit: TextView,
    val rv_mine: RecyclerView,
    val rv_all: RecyclerView,
    val resultList: (selectedList: ArrayList<PlateEntity>) -> Unit
) {

    /**
     * Held by reference, not copied: refreshAdapter stores the caller's lists, and the remove and
     * add handlers change mineList in place.
     */
    private var mineList: ArrayList<PlateEntity> = ArrayList()
    private var allList: ArrayList<PlateEntity> = ArrayList()
    var mineAdapter: CommonAdapter<PlateEntity>? = null
    var allAdapter: CommonAdapter<PlateEntity>? = null
    /**
     * Full grouped plate data. updateData reads it and this class never changes it.
     */
    var oldPlateList = ArrayList<PlateEntity>()
    /**
     * True when not editing, which hides the check icons. It starts true, so the first tap on
     * tv_edit switches into editing.
     */
    var isFinish = true

    init {
        initAdapter()
        tv_edit.setOnClickListener {
            // resultList fires only when switching from editing back to done, not when editing
            // starts.
            isFinish = !isFinish
            tv_edit.text = if (isFinish) "编辑" else "完成"
            if (isFinish) {
                resultList(this.mineList)
            }
            // Both lists rebind so every check icon follows the new isFinish value.
            mineAdapter?.refresh(mineList)
            allAdapter?.refresh(this.allList)
        }
    }


    fun refreshAdapter(mineList: ArrayList<PlateEntity>, allList: ArrayList<PlateEntity>) {
        this.mineList = mineList
        this.allList = allList
        // updateData runs before the refresh, so allList already lacks the plates in mineList.
        updateData()
        mineAdapter?.refresh(this.mineList)
        allAdapter?.refresh(this.allList)
    }

    private fun initAdapter() {
        mineAdapter = object : CommonAdapter<PlateEntity>(context, R.layout.item_choose_plate_inner, mineList) {
            override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
                holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_rec_gray_22dp)
                holder.setVisible(R.id.iv_check, !isFinish)
                holder.setText(R.id.tv_name, t.name)
                holder.setImageResource(R.id.iv_check, R.mipmap.icon_close)
                holder.setOnClickListener(R.id.iv_check) {
                    // position is the value captured at bind time and is used as a direct index
                    // into mineList.
                    mineList.removeAt(position)
                    // Rebuilding allList from oldPlateList puts the removed plate back into its
                    // group.
                    updateData()
                    refreshAdapter(mineList, allList)
                }
            }
        }

        allAdapter = object : CommonAdapter<PlateEntity>(context, R.layout.item_choose_plate, allList) {
            override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
                // Only the last group shows the bottom spacer.
                holder.setVisible(R.id.space_bottom, position == allList.size - 1)
                // Hides the group body when the group has no children.
                holder.setVisible(R.id.ll_parent, t.children.isNotEmpty())
                holder.setText(R.id.tv_title, t.name)
                // Each group row fills its own nested list with that group's children.
                setInnerAdapter(holder.getView<RecyclerView>(R.id.recyclerview), t.children)
            }
        }
        rv_mine.layoutManager = FlexboxLayoutManager(context)
        rv_all.layoutManager = LinearLayoutManager(context)
        rv_mine.adapter = mineAdapter
        rv_all.adapter = allAdapter

    }

    private fun setInnerAdapter(recyclerView: RecyclerView, list: ArrayList<PlateEntity>?) {
        // A null or empty child list leaves the nested view untouched, so it keeps any adapter it
        // already had.
        if (list.isNullOrEmpty()) {
            return
        }
        // Only a row with no adapter builds one. A recycled row already has an adapter, which is
        // refreshed with this group's children instead.
        if (recyclerView.adapter == null) {
            val innerAdapter =
                object : CommonAdapter<PlateEntity>(context, R.layout.item_choose_plate_inner, list) {
                    override fun convert(holder: ViewHolder, t: PlateEntity, position: Int) {
                        holder.setVisible(R.id.iv_check, !isFinish)
                        holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_rec_gray_dash_22dp)
                        holder.setText(R.id.tv_name, t.name)
                        holder.setImageResource(R.id.iv_check, R.mipmap.icon_add)
                        holder.setOnClickListener(R.id.iv_check) {
                            // Tapping add also switches into editing mode by setting isFinish to
                            // false.
                            isFinish = false
                            var isContained = false
                            for (plateEntity in mineList) {
                                isContained = TextUtils.equals(plateEntity.id, t.id)
                            }
                            if (isContained) {
                                return@setOnClickListener
                            }
                            // Every child in any group whose id equals t.id is added to mineList.
                            for (entity in allList) {
                                for (plateEntity in entity.children) {
                                    if (TextUtils.equals(plateEntity.id, t.id)) {
                                        mineList.add(plateEntity)
                                    }
                                }
                            }
                            // The rebuild then drops the added plate from its group, and a group
                            // left with no children disappears.
                            updateData()
                            refreshAdapter(mineList, allList)
                        }
                    }
                }
            recyclerView.layoutManager = FlexboxLayoutManager(context)
            recyclerView.adapter = innerAdapter
        } else {
            (recyclerView.adapter as CommonAdapter<PlateEntity>).refresh(list)
        }
    }


    /**
     * Rebuilds allList from oldPlateList, dropping children already in mineList and any group left
     * with no children. Example: group A with children 1, 2, 3 and mineList holding 2 gives A with
     * 1, 3; if mineList holds all three, A is dropped. With an empty mineList and an empty
     * oldPlateList, allList is kept as it is.
     */
    private fun updateData() {
        if (mineList.isNotEmpty() || oldPlateList.isNotEmpty()) {
            allList.clear()
            for (oldEntity in oldPlateList) {
                if (oldEntity.children.isNotEmpty()) {
                    val remainingChildren = ArrayList<PlateEntity>()
                    for (plate in oldEntity.children) {
                        var isMine = false
                        for (mine in mineList) {
                            if (TextUtils.equals(plate.id, mine.id)) {
                                isMine = true
                            }
                        }
                        if (!isMine) {
                            remainingChildren.add(plate)
                        }
                    }
                    if (remainingChildren.isNotEmpty()) {
                        // A new entity is built instead of trimming oldEntity.children, so
                        // oldPlateList keeps every child for later rebuilds. This is what lets a
                        // plate removed from mineList return to its group.
                        val entity = PlateEntity()
                        entity.children = remainingChildren
                        entity.id = oldEntity.id
                        entity.name = oldEntity.name
                        allList.add(entity)
                    }
                }
            }
        }
    }

}
