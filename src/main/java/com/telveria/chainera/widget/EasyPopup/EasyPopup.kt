/*
 * Holds settings in fields until apply() copies them onto one PopupWindow, so a setter called
 * after apply() takes effect only when apply() runs again. Showing can lay a black 40% overlay on
 * the activity's root view. The dismiss listener that apply() sets removes that overlay again.
 */
package com.telveria.chainera.widget.EasyPopup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * PopupWindow builder: configure with the setters, call apply(), then show. showAtAnchorView takes a
 * vertical gravity (0 centre, 1 above, 2 below, 3 align top, 4 align bottom) and a horizontal one
 * (0 centre, 1 left of, 2 right of, 3 align left, 4 align right) relative to the anchor.
 */
class EasyPopup private constructor() {
    /**
     * Created once per builder and reused for each show.
     */
    private val popupWindow = PopupWindow()
    private var context: Context? = null
    private var contentView: View? = null
    private var animationStyle = 0
    private var focusAndOutsideEnable = true
    private var backgroundDimEnable = false
    private var focusable = true
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var dimDrawable: ColorDrawable? = null

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun setContentView(context: Context, layoutId: Int): EasyPopup {
        this.context = context
        contentView = View.inflate(context, layoutId, null)
        return this
    }

    fun setAnimationStyle(animationStyle: Int): EasyPopup {
        this.animationStyle = animationStyle
        return this
    }

    fun setFocusAndOutsideEnable(enable: Boolean): EasyPopup {
        focusAndOutsideEnable = enable
        return this
    }

    fun setBackgroundDimEnable(enable: Boolean): EasyPopup {
        backgroundDimEnable = enable
        return this
    }

    fun setFocusable(focusable: Boolean): EasyPopup {
        this.focusable = focusable
        return this
    }

    fun setWidth(width: Int): EasyPopup {
        this.width = width
        return this
    }

    fun setHeight(height: Int): EasyPopup {
        this.height = height
        return this
    }

    fun apply(): EasyPopup {
        popupWindow.contentView = contentView
        popupWindow.width = width
        popupWindow.height = height
        // An animation style of 0 keeps the PopupWindow's default animation.
        if (animationStyle != 0) popupWindow.animationStyle = animationStyle
        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusAndOutsideEnable
        // Outside taps and the transparent background are switched together; with the option off,
        // the popup has no background.
        popupWindow.setBackgroundDrawable(if (focusAndOutsideEnable) ColorDrawable(Color.TRANSPARENT) else null)
        popupWindow.setOnDismissListener { clearDim() }
        return this
    }

    /**
     * Needs setContentView first; otherwise the !! throws.
     */
    fun <T : View> findViewById(id: Int): T = contentView!!.findViewById(id)

    fun showAsDropDown(anchor: View, x: Int = 0, y: Int = 0) {
        showDim()
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY)
    }

    fun showAtAnchorView(anchor: View, vertGravity: Int, horizGravity: Int) {
        val content = contentView!!
        // Sizes of 0 or less (WRAP_CONTENT, MATCH_PARENT) are measured unconstrained, so
        // measuredWidth and measuredHeight are the content's natural size.
        content.measure(measureSpec(width), measureSpec(height))
        val w = if (width > 0) width else if (width == ViewGroup.LayoutParams.MATCH_PARENT) anchor.rootView.width else content.measuredWidth
        val h = if (height > 0) height else if (height == ViewGroup.LayoutParams.MATCH_PARENT) anchor.rootView.height else content.measuredHeight
        // Offsets are from the anchor's bottom-left, where showAsDropDown puts the popup's
        // top-left. With an anchor 200 wide and a popup 80 wide, centre gives (200 - 80) / 2 = 60,
        // align right gives 120 and left of gives -80.
        val x = when (horizGravity) {
            1 -> -w
            2 -> anchor.width
            4 -> anchor.width - w
            3 -> 0
            else -> (anchor.width - w) / 2
        }
        // With an anchor 40 high and a popup 100 high, above gives -140, so the popup ends at the
        // anchor's top. Centre gives -70, so both centres meet. Align top gives -40.
        val y = when (vertGravity) {
            1 -> -(h + anchor.height)
            2 -> 0
            3 -> -anchor.height
            4 -> -h
            else -> -(anchor.height + h) / 2
        }
        showAsDropDown(anchor, x, y)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    private fun measureSpec(size: Int): Int =
        if (size > 0) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    private fun showDim() {
        val activity = context as? Activity ?: return
        // Proceeds only when dimming is on and no overlay is already showing, so a second show
        // adds no second layer.
        if (!backgroundDimEnable || dimDrawable != null) return
        val root = activity.window.decorView.rootView as ViewGroup
        dimDrawable = ColorDrawable(Color.BLACK).apply {
            setBounds(0, 0, root.width, root.height)
            // 0.4 * 255 gives alpha 102.
            alpha = (0.4f * 255).toInt()
            root.overlay.add(this)
        }
    }

    private fun clearDim() {
        val activity = context as? Activity ?: return
        // Runs from the dismiss listener, which exists only after apply().
        dimDrawable?.let { (activity.window.decorView.rootView as ViewGroup).overlay.remove(it) }
        dimDrawable = null
    }

    companion object {
        @JvmStatic
        fun create(): EasyPopup = EasyPopup()
    }
}
