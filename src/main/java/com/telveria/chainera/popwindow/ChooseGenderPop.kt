/*
 * Shows a bottom popup with a non-looping wheel picker of three text options and reports the
 * chosen option's position to onSelect when the user confirms. The constructor runs init, which
 * builds the popup, looks up its views, fills the picker and wires the cancel and confirm buttons.
 * selectIndex is shared state: the picker listener writes it, and the confirm handler reads it.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.widget.EasyPopup.EasyPopup
import com.telveria.chainera.widget.datepicker.PickerView

class ChooseGenderPop(
    val context: Activity,
    val onSelect: (Int) -> Unit
) {

    private lateinit var dialog: EasyPopup
    lateinit var iv_cancel: ImageView
    lateinit var tvSure: TextView
    lateinit var pickerview: PickerView
    /**
     * Starts at 1 to match the picker's initial setSelected(1), so confirming without scrolling
     * reports 1.
     */
    var selectIndex: Int = 1 //性别选中
    var list: ArrayList<String> = ArrayList()

    init {
        init()
    }

    fun init() {
        dialog = EasyPopup.create()
            .setContentView(context, R.layout.pop_choose_common)
            .setAnimationStyle(R.style.PopUpWindow_Tran_Anim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setFocusable(true)
            .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            .apply()

        iv_cancel = dialog.findViewById(R.id.iv_cancel)
        tvSure = dialog.findViewById(R.id.tv_sure)
        pickerview = dialog.findViewById(R.id.pickerview)

        iv_cancel.setOnClickListener {
            dismiss()
        }

        //数据
        initPopData()


    tvSure.setOnClickListener {
            dismiss()
            // The popup is closed before the callback runs; the value is a position in list, for
            // example 2 for its third entry.
            onSelect.invoke(selectIndex)
        }

    }

    fun showDialog(anchorView: View?) {
        // Showing is skipped when the host activity is finishing or destroyed.
        if (!context.isFinishing && !context.isDestroyed) {
            // vertical gravity 4, horizontal gravity 3
            dialog.showAtAnchorView(anchorView!!, 4, 3)
        }
    }


    private fun dismiss() {
        dialog.dismiss()
    }

    private fun initPopData() {
        list.add("保密")
        list.add("男")
        list.add("女")
        pickerview.setDataList(list)
        pickerview.setSelected(1)
        pickerview.setCanScrollLoop(false)
        // Maps the picked text back to its position in list; the three entries are distinct, so
        // indexOf finds that entry.
        pickerview.setOnSelectListener { _, s ->
            selectIndex = list.indexOf(s)
        }



    }
}
