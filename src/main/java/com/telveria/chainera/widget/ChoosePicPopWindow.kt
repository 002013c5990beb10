/*
 * Builds the photo-source menu from pop_choose_pic as a focusable, full-width popup. Its three
 * rows are wired in init, and show() pins it to the bottom of the activity's window.
 */
package com.telveria.chainera.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.telveria.chainera.R

/**
 * Bottom menu "拍照 / 从相册选择 / 取消". A choice closes the menu, then reaches the listener.
 */
class ChoosePicPopWindow(private val activity: Activity) : PopupWindow(
    View.inflate(activity, R.layout.pop_choose_pic, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    interface OnClickListener {
        fun onCameraClick(popupWindow: PopupWindow?)
        fun onAlbumClick(popupWindow: PopupWindow?)
    }

    private var listener: OnClickListener? = null

    init {
        // A transparent background with outside touch enabled lets a tap outside the menu close
        // it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        contentView.findViewById<View>(R.id.tv_camera).setOnClickListener {
            dismiss()
            // The listener receives this popup after it has been dismissed; with no listener set,
            // the row only closes the menu.
            listener?.onCameraClick(this)
        }
        contentView.findViewById<View>(R.id.tv_album).setOnClickListener {
            dismiss()
            listener?.onAlbumClick(this)
        }
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    fun show() {
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
