/*
 * Shows a single-column picker with two fixed choices and reports the chosen position, 0 or 1,
 * through onSelect. The popup and its data are built once in the constructor. The picker listener
 * keeps selectIndex current, and the confirm button hands that value on.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.widget.EasyPopup.EasyPopup
import com.telveria.chainera.widget.datepicker.PickerView

class ChooseStuTypePop(val context: Activity, val onSelect: (Int) -> Unit){

    private lateinit var dialog: EasyPopup
    lateinit var pickerview: PickerView
    lateinit var iv_cancel: ImageView
    lateinit var tvSure: TextView

    var list = ArrayList<String>()

    /**
     * Kept across shows, so reopening scrolls back to the last pick; it starts at 0, the first
     * option.
     */
    var selectIndex = 0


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
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply() as EasyPopup

        iv_cancel = dialog.findViewById(R.id.iv_cancel)
        tvSure = dialog.findViewById(R.id.tv_sure)

        pickerview= dialog.findViewById(R.id.pickerview)

        iv_cancel.setOnClickListener {
            dismiss()
        }

        // Fills list and wires the picker before the confirm button can read list[selectIndex].
        initPopData()

        // dismiss is called before onSelect, so the callback runs after the close has been
        // requested.
        tvSure.setOnClickListener {
            LogUtil.showLog("---------selectIndex:$selectIndex ->${list[selectIndex]}")
            dismiss()
            onSelect(selectIndex)
        }
    }

    fun showDialog(anchorView: View?) {
        if (context.isFinishing || context.isDestroyed) return

        pickerview.setSelected(selectIndex)

        dialog.showAtAnchorView(anchorView!!, 4, 3)
    }

    private fun dismiss() {
        dialog.dismiss()
    }

    private fun initPopData() {
        list.add("在校学生")
        list.add("非在校学生")

        pickerview.setDataList(list)

        pickerview.setCanScrollLoop(false)

        // indexOf maps the shown text back to its position in list, so the first option gives 0
        // and the second gives 1.
        pickerview.setOnSelectListener { itemView, itemString ->
            selectIndex = list.indexOf(itemString)

        }

    }

}
