/*
 * Shows a confirmation popup, built on the first showDialog call and reused afterwards, whose
 * confirm button closes it and opens FeedbackActivity.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.mvp.me.config.FeedbackActivity
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.EasyPopup.EasyPopup

/**
 * description : 注销
 */

class UnregisterPop(var context: Activity) {


    private var dialog: EasyPopup? = null



    private lateinit var tv_sure: TextView

    var agree = false


    fun showDialog(anchorView: View) {
        if (context.isFinishing || context.isDestroyed)
            return
        // A call while the popup is already visible does nothing, so it is not shown twice.
        if (dialog != null && dialog!!.isShowing)
            return
        // The popup and its click listener are created once; later calls only show it again.
        if (dialog == null) {
            // Tapping outside does not close it, and its width is the screen width less
            // UIHelper.dip2px(context, 48f).
            dialog = EasyPopup.create()
                .setContentView(context, R.layout.pop_unregister)
                .setAnimationStyle(R.style.PopUpWindow_No_Anim)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusable(true)
                .setWidth(context.resources.displayMetrics.widthPixels - UIHelper.dip2px(context, 48f))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply()
            tv_sure = dialog!!.findViewById(R.id.tv_sure)

            tv_sure.setOnClickListener {
                // The popup is closed first, then FeedbackActivity is started from the same
                // Activity.
                dismiss()
                context.startActivity(Intent(context,FeedbackActivity::class.java))
            }
        }

        dialog!!.showAtAnchorView(anchorView, 0, 0)

    }


    fun dismiss() {
        // Does nothing if showDialog has not yet built the popup.
        dialog?.dismiss()
    }


}
