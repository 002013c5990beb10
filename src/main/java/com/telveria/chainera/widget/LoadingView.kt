package com.telveria.chainera.widget

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import com.telveria.chainera.R

/**
 * Small modal spinner shown while a request runs.
 */
class LoadingView(context: Context) : Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(ProgressBar(context))
        setCanceledOnTouchOutside(false)
    }
}
