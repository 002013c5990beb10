/*
 * A TextSwitcher whose factory makes single-line, end-ellipsized 14sp labels. One self-reposting
 * Runnable advances the index and swaps in the next text with a 300 ms upward slide. A flag tracks
 * auto scroll, so the task is dropped on detach and rescheduled on reattach.
 */
package com.telveria.chainera.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * One-line ticker: shows one text of a list at a time and, while auto scroll runs, rolls up to the
 * next one every "still time". A click reports the index of the text shown.
 */
open class LoopTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    protected val textList = ArrayList<String>()
    protected var currentIndex = 0
    private var stillTime = 3000L
    private var autoScrolling = false
    private var itemClickListener: OnItemClickListener? = null

    private val scrollTask = object : Runnable {
        override fun run() {
            if (textList.size > 1) {
                // Wraps to the start: with 3 texts, index 2 goes to (2 + 1) % 3 = 0. With one text
                // or none, the task keeps rescheduling but shows nothing new.
                currentIndex = (currentIndex + 1) % textList.size
                setText(textList[currentIndex])
            }
            postDelayed(this, stillTime)
        }
    }

    init {
        setFactory {
            TextView(context).apply {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                textSize = 14f
                setTextColor(Color.parseColor("#333333"))
            }
        }
        // The new text enters from one view height below, and the old one leaves one height
        // upward.
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
        setOnClickListener {
            // The check skips the callback while the list is empty, where currentIndex 0 has no
            // text.
            if (currentIndex < textList.size) itemClickListener?.onItemClick(currentIndex)
        }
    }

    private fun slide(fromY: Float, toY: Float): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
    ).apply { duration = 300 }

    fun setTextStillTime(time: Long) {
        stillTime = time
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /** Shows the first text of list without starting auto scroll. */
    fun setTextListNoAuto(list: List<String>) {
        textList.clear()
        textList.addAll(list)
        currentIndex = 0
        // setCurrentText swaps the text without the slide animation; an empty list shows an empty
        // line.
        setCurrentText(textList.firstOrNull() ?: "")
    }

    fun startAutoScroll() {
        // The flag keeps a second start from posting a second task, which would scroll twice as
        // fast.
        if (autoScrolling) return
        autoScrolling = true
        postDelayed(scrollTask, stillTime)
    }

    fun stopAutoScroll() {
        autoScrolling = false
        removeCallbacks(scrollTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first means a task still queued is not doubled when autoScrolling reposts it.
        removeCallbacks(scrollTask)
        if (autoScrolling) postDelayed(scrollTask, stillTime)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(scrollTask)
        super.onDetachedFromWindow()
    }
}
