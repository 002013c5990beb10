/*
 * Presents an update prompt as a non-cancelable Dialog filled from a VersionEntity. The title gets
 * the version name appended and the body shows its content. The confirm button closes the dialog
 * and hands the entity's url to the optional callback. When forceUpdate equals 1, the cancel
 * button is hidden. All views are bound and filled from onCreate.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.entity.VersionEntity

/**
 * description : 系统升级
 */

class VersionPop(var context: Activity, var versionEntity: VersionEntity,val onButtonClickLisener: ((String) -> Unit)? = null) : Dialog(context, R.style.CustomDialog)
     {


    private lateinit var tv_cancel: TextView
    private lateinit var tv_content: TextView

    private lateinit var tv_sure: TextView
    private lateinit var ll_parent: LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_version)
        // Back presses and outside taps do not close it, so closing goes through tv_cancel or
        // tv_sure.
        setCancelable(false)
        showDialog()
    }


    private fun showDialog() {
        // On a finishing or destroyed Activity the views stay unbound and no listeners are set.
        if (context.isFinishing || context.isDestroyed)
            return
        val tv_title = findViewById<TextView>(R.id.tv_title)

        ll_parent = findViewById(R.id.ll_parent)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_sure = findViewById(R.id.tv_sure)
        tv_content = findViewById(R.id.tv_content)

        tv_cancel.setOnClickListener { dismiss() }

        // Appends to the layout's own title text, giving that title, a space, then versionName.
        tv_title.text = tv_title.text.toString() + " " + versionEntity.versionName
        tv_sure.setOnClickListener {
            // The dialog is closed before the callback receives the url.
            dismiss()
            onButtonClickLisener?.invoke(versionEntity.url)
        }
        tv_content.text = versionEntity.content
        // Any value other than 1, such as 0, keeps cancel visible.
        tv_cancel.visibility = if (versionEntity.forceUpdate == 1){
            View.GONE
        }else{
            View.VISIBLE
        }

    }




}
