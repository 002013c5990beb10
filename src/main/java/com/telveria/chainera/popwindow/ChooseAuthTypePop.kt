/*
 * Shows a full-width, dimmed picker popup for choosing one of four fixed labels and returns the
 * zero-based index of the choice. The constructor builds the popup and binds its views through
 * init, so every lateinit view is set before showDialog can run. The picker listener keeps
 * selectIndex in step with scrolling. The confirm button logs the choice, dismisses the popup,
 * then passes selectIndex to onSelect; the cancel icon only dismisses it.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.widget.EasyPopup.EasyPopup
import com.telveria.chainera.widget.datepicker.PickerView

class ChooseAuthTypePop(val context: Activity, val onSelect: (Int) -> Unit) {
    private var dialog: EasyPopup? = null
    lateinit var iv_cancel: ImageView
    lateinit var tvSure: TextView
    lateinit var pickerview: PickerView
    var list = ArrayList<String>()
    var selectIndex: Int = 0

    init {
        init()
    }

    fun init() {
        dialog =
            EasyPopup.create()
                .setContentView(context, R.layout.pop_choose_common)
                .setAnimationStyle(R.style.PopUpWindow_Tran_Anim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setFocusable(true)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .apply()
        // The non-null assertions throw at construction if the layout lacks any of these ids.
        iv_cancel = dialog?.findViewById<ImageView>(R.id.iv_cancel)!!
        tvSure = dialog?.findViewById<TextView>(R.id.tv_sure)!!
        pickerview = dialog?.findViewById<PickerView>(R.id.pickerview)!!
        iv_cancel.setOnClickListener { dismiss() }
        initPopData()
        tvSure.setOnClickListener {
            LogUtil.showLog("---------selectIndex:" + selectIndex + " ->" + list[selectIndex])
            dismiss()
            onSelect(selectIndex)
        }
    }

    /**
     * currentIndex is one-based. Passing 2 sets selectIndex to 1 and preselects the second label,
     * and confirming without scrolling reports 1.
     */
    fun showDialog(anchorView: View?, currentIndex: Int) {
        if (context.isFinishing || context.isDestroyed) return
        selectIndex = currentIndex - 1
        pickerview.setSelected(selectIndex)
        dialog!!.showAtAnchorView(anchorView!!, 4, 3)
    }

    private fun dismiss() {
        dialog?.dismiss()
    }

    /**
     *   加载数据
     */
    private fun initPopData() {
        list.add("身份证")
        list.add("国内护照")
        list.add("港澳通行证")
        list.add("台胞证")
        pickerview.setDataList(list)
        pickerview.setCanScrollLoop(false)//不滚动循环
        // Maps the chosen label back to its position with indexOf. This gives the exact row
        // because the four labels are all different.
        pickerview.setOnSelectListener { view, selected ->
            selectIndex = list.indexOf(selected)
        }
    }


}
