/*
 * Shows a popup at the anchor view that lets the user pick public or private visibility. The popup
 * and its views are built on the first showDialog call and reused on later calls. Each pick swaps
 * the two check icons and passes true for public or false for private to onClick, and the popup
 * stays open.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.telveria.chainera.R
import com.telveria.chainera.widget.EasyPopup.EasyPopup

class PublishVisiablePop(var context: Activity, val anchorView: View, val onClick:(Boolean)->Unit) {
    private var dialog: EasyPopup? = null
    private var fl_public: FrameLayout? = null
    private var fl_private: FrameLayout? = null
    private var iv_check_public: ImageView? = null
    private var iv_check_private: ImageView? = null

    fun showDialog() {
       if (context.isFinishing || context.isDestroyed) {
            return;
        }
        if (dialog?.isShowing == true) {
            return
        }
        // Built only once, so later shows keep the same listeners and the check icons left by the
        // last pick.
        if (dialog == null) {
            dialog = EasyPopup.create()
                ?.setContentView(context, R.layout.pop_publish_visiable)
                ?.setAnimationStyle(R.style.PopUpWindow_Tran_Anim)
                ?.setFocusAndOutsideEnable(true)
                ?.setBackgroundDimEnable(true)
                ?.setFocusable(true)
                ?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                ?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                ?.apply()
            fl_public = dialog!!.findViewById(R.id.fl_public)
            fl_private = dialog!!.findViewById(R.id.fl_private)
            iv_check_public = dialog!!.findViewById(R.id.iv_check_public)
            iv_check_private = dialog!!.findViewById(R.id.iv_check_private)

            // The icons change only on taps here; before any tap, the popup shows whatever state
            // the layout gives them.
            fl_public?.setOnClickListener {
                iv_check_public?.setImageResource(R.mipmap.icon_cb_checked)
                iv_check_private?.setImageResource(R.mipmap.icon_uncheck)
                onClick(true)
            }

            fl_private?.setOnClickListener {
                iv_check_public?.setImageResource(R.mipmap.icon_uncheck)
                iv_check_private?.setImageResource(R.mipmap.icon_cb_checked)
                onClick(false)
            }
        }
        // Vertical gravity 4, horizontal gravity 1
        dialog!!.showAtAnchorView(
            anchorView, 4,
            1
        )

    }

    /**
     * Does nothing before the first show, because the popup is created only in showDialog.
     */
    fun dismiss() {
        dialog?.dismiss()
    }
}
