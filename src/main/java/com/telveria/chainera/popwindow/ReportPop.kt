/*
 * Shows a full-screen report popup where the user ticks categories from a list of ReportEntity
 * items, may type text, and submits. showDialog takes the caller's list, rebuilds ids from the
 * checked flags and refreshes the adapter, and each row tap flips one entry and rebuilds ids the
 * same way. Submit is enabled only while ids is non-empty and passes ids and the typed text to
 * operate. dismiss unchecks every entry, so the caller's entities come back unchecked.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.entity.ReportEntity
import com.telveria.chainera.widget.EasyPopup.EasyPopup

/**
 * description : 举报
 */

class ReportPop(private var context: Activity, val operate : (ArrayList<String>,String) -> Unit) {

    /**
     * Replaced by showDialog; convert reads this field for the last-row check and the ids rebuild,
     * so it must be the list given to adapter.refresh.
     */
    var list = arrayListOf<ReportEntity>()
    val ids = arrayListOf<String>()

    lateinit var iv_close : ImageView
    lateinit var et_content : EditText
    lateinit var recyclerview : RecyclerView
    lateinit var tv_submit : TextView


    private lateinit var dialog: EasyPopup

    var adapter: CommonAdapter<ReportEntity>? = null

    init {
        init()
    }

    fun init() {

        dialog = EasyPopup.create()
            .setContentView(context, R.layout.pop_report)
            .setAnimationStyle(R.style.PopUpWindow_Tran_Anim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setFocusable(true)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .apply()

        iv_close = dialog.findViewById(R.id.iv_close)
        et_content = dialog.findViewById(R.id.et_content)
        recyclerview = dialog.findViewById(R.id.recyclerview)
        tv_submit = dialog.findViewById(R.id.tv_submit)
        // Starts disabled until showDialog or a row tap finds a checked entry.
        tv_submit.isEnabled = false
        iv_close.setOnClickListener { dismiss() }
        tv_submit.setOnClickListener {
            // operate gets this same ids instance. A caller that keeps it will see it cleared and
            // refilled on later shows and toggles.
            operate(ids,et_content.text.toString())
            // The next show then starts with an empty text box.
            et_content.setText("")
            dismiss()
        }

        initAdapter()

    }

    fun showDialog(view: View,list:ArrayList<ReportEntity>) {
        // Nothing is shown on an Activity that is finishing or destroyed.
        if (context.isFinishing || context.isDestroyed)
            return
        // Returns before this.list or ids change, so the previous state stays.
        if (list.isEmpty()){
            return
        }
        this.list = list
        // Entities may arrive already checked: three entities with only the second checked leave
        // ids holding its id and submit enabled.
        ids.clear()
        list.forEach {
            if (it.checked){
                ids.add(it.id)
            }
        }
        tv_submit.isEnabled = ids.isNotEmpty()
        adapter?.refresh(list)


        dialog.showAtAnchorView(view, 4, 1)
    }


    private fun initAdapter() {
        adapter =
            object : CommonAdapter<ReportEntity>(context, R.layout.item_pop_report, list) {
                override fun convert(holder: ViewHolder, t: ReportEntity, position: Int) {

                    // Hides the divider on the last row: with 3 items, positions 0 and 1 show it
                    // and position 2 does not.
                    holder.setVisible(
                        R.id.v_bottom,
                        position != list.size - 1
                    )
                    holder.setText(R.id.tv_content, t.categoryName)
                    holder.setImageResource(
                        R.id.iv_check, if (t.checked){
                            R.mipmap.icon_cb_checked
                        }else R.mipmap.icon_uncheck
                    )

                    holder.setOnClickListener(R.id.fl_parent){
                        // t is the object held in list, so this flip is seen by the rebuild of ids
                        // below.
                        t.checked = !t.checked
                        adapter?.refresh(list)
                        ids.clear()
                        list.forEach {
                            if (it.checked){
                                ids.add(it.id)
                            }
                        }

                        tv_submit.isEnabled = ids.isNotEmpty()
                    }
                }
            }

        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = adapter
    }



    /**
     * ids keeps its old contents until the next showDialog clears it.
     */
    fun dismiss() {
        list.forEach {
            it.checked = false
        }
        dialog.dismiss()

    }

}
