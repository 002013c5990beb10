package com.telveria.chainera.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telveria.chainera.R

/**
 * Centred dialog showing contentView, as wide as the screen less horizontalMargin on each side.
 * The content is set at construction, so findViewById works before show().
 */
class CustomDialog(context: Context, contentView: View, horizontalMargin: Int) :
    Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(contentView)
        window?.setLayout(
            context.resources.displayMetrics.widthPixels - 2 * horizontalMargin,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
