/*
 * Shows a centred confirm dialog over the activity with dimmed background, built once in the
 * constructor and reused for every prompt. Each showDialog and showSingleButtonDialog overload
 * ends in the five-argument showDialog. That method fills the texts and chooses a two-button or
 * single-button row from which labels are empty. Any button reports true or false with the tag
 * saved at show time, then dismisses.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telveria.chainera.R
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.EasyPopup.EasyPopup

class CommonPop(
    private val context: Activity,
    private val onButtonClickLisener: OnButtonClickLisener?,
) {
    private lateinit var dialog: EasyPopup

    /**
     * Runs during construction, so the views are bound before any show call; tag's own initializer
     * runs after it and sets tag to "".
     */
    init {
        init()
    }

    /**
     * Holds the tag of the latest show call and is passed back in click, so one listener can tell
     * several prompts apart.
     */
    var tag: String = ""

    lateinit var tv_title: TextView
    lateinit var tv_content: TextView
    lateinit var tv_cancel: TextView
    lateinit var tv_sure: TextView
    lateinit var tv_single_sure: TextView
    fun init() {
        dialog = EasyPopup.create()
            .setContentView(context, R.layout.pop_common)
            .setAnimationStyle(R.style.PopUpWindow_No_Anim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setFocusable(true)
            .setWidth(UIHelper.getWidth(context) - UIHelper.dip2px(context, 48f))
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).apply()
        tv_title = dialog.findViewById(R.id.tv_title)
        tv_content = dialog.findViewById(R.id.tv_content)
        tv_cancel = dialog.findViewById(R.id.tv_cancel)
        tv_sure = dialog.findViewById(R.id.tv_sure)
        tv_single_sure = dialog.findViewById(R.id.tv_single_sure)
        // Cancel reports false; both confirm buttons report true. The callback runs before the
        // dismiss.
        tv_cancel.setOnClickListener {
            onButtonClickLisener?.click(false, tag)
            dismiss()
        }
        tv_sure.setOnClickListener {
            onButtonClickLisener?.click(true, tag)
            dismiss()
        }
        tv_single_sure.setOnClickListener {
            onButtonClickLisener?.click(true, tag)
            dismiss()
        }
    }

    fun showDialog(content: String) {
        // An empty title hides the title row, and an empty tag is reported back.
        showDialog("", content, "")
    }

    fun showDialog(content: String, tag: String) {
        showDialog("", content, tag)
    }

    fun showDialog(
        title: String,
        content: String,
        tag: String,
    ) {
        showDialog(
            title,
            content,
            tag,
            context.getString(R.string.app_sure),
            context.getString(R.string.app_cancel)
        )

    }

    fun showSingleButtonDialog(title: String, content: String) {
        // The single button gets the app_known label and an empty tag.
        showSingleButtonDialog(title, content, context.getString(R.string.app_known), "")
    }

    fun showSingleButtonDialog(
        title: String,
        content: String,
        posStr: String,
        tag: String
    ) {
        // The empty negStr is what selects the single-button layout.
        showDialog(
            title,
            content,
            tag,
            posStr,
            ""
        )
    }

    fun showDialog(
        title: String,
        content: String,
        tag: String,
        posStr: String,
        negStr: String
    ) {
        // Returns without updating texts or tag if the activity is going away.
        if (context.isFinishing || context.isDestroyed) return
        this.tag = tag
        tv_content.text = content
        tv_title.text = title
        tv_sure.text = posStr
        tv_single_sure.text = posStr
        tv_cancel.text = negStr
        LogUtil.showLog(
            "--------------" + (posStr.isNotEmpty() && negStr.isNotEmpty()) + " | " +
                    (posStr.isNotEmpty() && negStr.isEmpty())
        )
        // Cases: both labels set shows tv_sure and tv_cancel; only posStr shows tv_single_sure;
        // only negStr shows just cancel; both empty shows no button, leaving dismiss() to close
        // it.
        tv_title.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        tv_cancel.visibility = if (negStr.isNotEmpty()) View.VISIBLE else View.GONE
        tv_sure.visibility =
            if (posStr.isNotEmpty() && negStr.isNotEmpty()) View.VISIBLE else View.GONE
        tv_single_sure.visibility =
            if (posStr.isNotEmpty() && negStr.isEmpty()) View.VISIBLE else View.GONE
        // Anchored to the decor view with zero offsets, so the dialog sits over the whole window.
        dialog.showAtAnchorView(context.window.decorView, 0, 0)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    interface OnButtonClickLisener {
        /**
         * sure is true for either confirm button and false for cancel; tag is the value given to
         * the show call.
         */
        fun click(sure: Boolean, tag: String)
    }

}
