package com.telveria.chainera.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Ticker that starts rolling as soon as it gets its texts.
 */
class AutoTextSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LoopTextView(context, attrs) {

    /** Text size (sp) and colour of the ticker lines. */
    fun setText(sizeSp: Float, color: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                textSize = sizeSp
                setTextColor(color)
            }
        }
    }

    fun setTextList(list: List<String>) {
        setTextListNoAuto(list)
        startAutoScroll()
    }
}
