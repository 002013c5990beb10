/*
 * Shows a drop-down popup under an anchor view with two publish choices and reports a tap by
 * passing that row's view id to onClick. The popup is built on the first showing call and reused
 * after that, and dismiss closes it.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.telveria.chainera.R
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.widget.EasyPopup.EasyPopup

class CreatorPublishPop(var context : Activity, val onClick : (a : Int)->(Unit)) {
    private var llPublishArticle
            : LinearLayout? = null
    private var llPublishVideo
            : LinearLayout? = null
    private var dialog : EasyPopup?=null

    /**
     * Returns without doing anything if the activity is finishing or destroyed, the popup is
     * already open, or no anchor is given. Only the first call that passes these checks inflates
     * the layout and wires both rows.
     */
    fun showDialog(view:View?){
        if(context.isFinishing || context.isDestroyed) return
        if(dialog != null && dialog!!.isShowing) return

        if(view==null) return
        if(dialog==null){
            dialog = EasyPopup.create()
                .setContentView(context, R.layout.pop_publish_article)
                .setAnimationStyle(R.style.PopUpWindow_No_Anim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setFocusable(true)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply()

            llPublishArticle = dialog!!.findViewById(R.id.ll_publish_article)
            llPublishVideo = dialog!!.findViewById(R.id.ll_publish_video)


          llPublishArticle?.setOnClickListener { onClick.invoke(R.id.ll_publish_article) }
          llPublishVideo?.setOnClickListener { onClick.invoke(R.id.ll_publish_video) }
        }

        dialog!!.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply()


        // The negative y offset moves the popup up by 13 dp, converted to pixels, from its default
        // position just below the anchor.
        dialog!!.showAsDropDown(view, 0, -dp2px(13))
    }

    fun dismiss(){
        dialog?.dismiss()
    }

}
