/*
 * Shows a small drop-down menu under a tapped comment with reply, edit, report and delete entries.
 * The popup is built on the first call to either show method and then reused, so both methods
 * share the same popup and view references. Each tap passes the tapped view's id to onClick; these
 * listeners do not dismiss the popup, so the caller closes it through dismiss(). Before each show,
 * report and delete are hidden or shown again from the current comment's author and replies.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.entity.AnswerCommentEntity
import com.telveria.chainera.entity.CommentEntity
import com.telveria.chainera.widget.EasyPopup.EasyPopup

/**
 * onClick receives R.id.tv_reply, tv_edit, tv_report or tv_del, so callers branch on those layout
 * ids.
 */
class CommentOperatePop(var context: Activity, val onClick: (Int) -> Unit) {
    private var dialog: EasyPopup? = null
    private var tv_reply: TextView? = null
    private var tv_edit: TextView? = null
    private var tv_report: TextView? = null
    private var tv_del: TextView? = null

    fun showDialog(anchorView: View?, commentEntity: CommentEntity) {
        if (context.isFinishing || context.isDestroyed) return
        // A second tap while the menu is open does nothing rather than re-anchoring it.
        if (dialog != null && dialog!!.isShowing) return
        if (anchorView == null) return
        // The listeners capture no comment, so the caller must remember which comment the menu was
        // opened for.
        if (dialog == null) {
            dialog = EasyPopup.create()
                .setContentView(context, R.layout.pop_comment_operate)
                .setAnimationStyle(R.style.PopUpWindow_No_Anim)
                .setFocusAndOutsideEnable(true)
                // 是否背景变暗
                .setBackgroundDimEnable(false)
                .setFocusable(true)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply()
            tv_reply = dialog!!.findViewById(R.id.tv_reply)
            tv_edit = dialog!!.findViewById(R.id.tv_edit)
            tv_report = dialog!!.findViewById(R.id.tv_report)
            tv_del = dialog!!.findViewById(R.id.tv_del)
            tv_reply?.setOnClickListener { onClick(R.id.tv_reply) }
            tv_edit?.setOnClickListener { onClick(R.id.tv_edit) }
            tv_report?.setOnClickListener { onClick(R.id.tv_report) }
            tv_del?.setOnClickListener { onClick(R.id.tv_del) }
        }
        // isSelf needs a non-empty userId that equals the logged-in user's id, so it is false when
        // no user info is loaded. Example: author "a", current user "a", two child comments:
        // report hidden and delete hidden; with zero children, delete is shown.
        val isSelf =
            commentEntity.userId.isNotEmpty() && commentEntity.userId == MyApplication.getInstance().userInfo?.id
        tv_report?.visibility = if (isSelf) View.GONE else View.VISIBLE
        tv_del?.visibility =
            if (!isSelf || commentEntity.childComments.isNotEmpty()) View.GONE else View.VISIBLE

        // Wrap-content sizing is applied again after the visibility changes above, so the measured
        // menu matches the entries now shown.
        dialog!!.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply()
        dialog!!.showAsDropDown(anchorView)
    }

    /**
     * Same steps as showDialog, but for AnswerCommentEntity; whichever method runs first creates
     * the shared popup.
     */
    fun showAnswerDialog(anchorView: View?, commentEntity: AnswerCommentEntity) {
        if (context.isFinishing || context.isDestroyed) return
        if (dialog != null && dialog!!.isShowing) return
        if (anchorView == null) return
        if (dialog == null) {
            dialog = EasyPopup.create()
                .setContentView(context, R.layout.pop_comment_operate)
                .setAnimationStyle(R.style.PopUpWindow_No_Anim)
                .setFocusAndOutsideEnable(true)
                // 是否背景变暗
                .setBackgroundDimEnable(false)
                .setFocusable(true)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply()
            tv_reply = dialog!!.findViewById(R.id.tv_reply)
            tv_edit = dialog!!.findViewById(R.id.tv_edit)
            tv_report = dialog!!.findViewById(R.id.tv_report)
            tv_del = dialog!!.findViewById(R.id.tv_del)
            tv_reply?.setOnClickListener { onClick(R.id.tv_reply) }
            tv_edit?.setOnClickListener { onClick(R.id.tv_edit) }
            tv_report?.setOnClickListener { onClick(R.id.tv_report) }
            tv_del?.setOnClickListener { onClick(R.id.tv_del) }
        }
        val isSelf =
            commentEntity.userId.isNotEmpty() && commentEntity.userId == MyApplication.getInstance().userInfo?.id
        tv_report?.visibility = if (isSelf) View.GONE else View.VISIBLE
        tv_del?.visibility =
            if (!isSelf || commentEntity.childComments.isNotEmpty()) View.GONE else View.VISIBLE

        dialog!!.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply()
        dialog!!.showAsDropDown(anchorView)
    }


    /**
     * Does nothing if neither show method has built the popup yet.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

}
