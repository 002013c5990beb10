/*
 * Touch listener for a TextView that tells a long press from a tap by the time elapsed since
 * ACTION_DOWN. On ACTION_UP, a tap goes to the ClickableSpan under the finger, or else to
 * onClickListener. A long press is only noticed when a later event arrives after the timeout, not
 * by a timer. Returning true consumes every other event, so the view's own touch handling does not
 * run.
 */
package com.telveria.chainera.widget

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

class FoldTextViewTouchListener (var onClickListener: View.OnClickListener,var onLongClickListener: View.OnLongClickListener?=null):
    View.OnTouchListener {

    /**
     * Stays -1 until a DOWN arrives; until then, any other event counts as past the timeout.
     */
    private var mLastActionDownTime = -1L

    private var mLongClickFired = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        val tv = v as TextView
        val text = tv.text
        if (action == MotionEvent.ACTION_DOWN) {
            mLastActionDownTime = System.currentTimeMillis()
            mLongClickFired = false
        } else {
            val pressInterval = System.currentTimeMillis() - mLastActionDownTime
            // Checked on every event other than DOWN; once the press has lasted the long-press
            // timeout, the long-click runs once per press and false is returned.
            if (pressInterval >= ViewConfiguration.getLongPressTimeout() && onLongClickListener!=null) {
                if (!mLongClickFired) {
                    mLongClickFired = true
                    onLongClickListener?.onLongClick(v)
                }
                return false
            }else if (action == MotionEvent.ACTION_UP) {
                if (text is Spanned) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // Moves the touch point into layout coordinates. For example, x 50 with 10
                    // left padding and no scroll gives 40; the line and character offset at that
                    // point follow.
                    val touchX = x - tv.totalPaddingLeft
                    val touchY = y - tv.totalPaddingTop
                    val scrollX = touchX + tv.scrollX
                    val scrollY = touchY + tv.scrollY
                    val layout = tv.layout
                    val line = layout.getLineForVertical(scrollY)
                    val off = layout.getOffsetForHorizontal(line, scrollX.toFloat())
                    val links = text.getSpans(off, off, ClickableSpan::class.java)
                    if (links.isNotEmpty()) {
                        links[0].onClick(tv)
                    } else {
                        onClickListener.onClick(v)
                    }
                } else {
                    onClickListener.onClick(v)
                }
            }
        }
        return true
    }
}
