/*
 * Shows one image full screen on black in an ImageView that closes the dialog when tapped;
 * show(url, placeholderRes) starts the Glide load and then opens the dialog.
 */
package com.telveria.chainera.widget.showbigimage

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Full-screen view of one image; a tap closes it.
 */
class ShowSingleBigImageDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val imageView = ImageView(context).apply {
        setBackgroundColor(Color.BLACK)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setOnClickListener { dismiss() }
    }

    init {
        setContentView(imageView)
    }

    fun show(url: String, placeholderRes: Int) {
        // The same drawable serves while loading and after a failed load.
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView)
        show()
    }
}
