/*
 * Turns a numeric EditText into a row of six boxes with one digit in each, and passes text changes
 * to a single listener. The length filter holds the text to at most six characters, so
 * onTextChanged reports textCompleted whenever a change leaves exactly six. onDraw does not call
 * super, so the EditText's own text and cursor are never drawn. Instead it splits the padded width
 * into six equal boxes with 8 dp gaps and outlines the box for the next digit in the text colour.
 */
package com.telveria.chainera.widget.verificodeEdittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Six-digit code input drawn as six boxes, one digit in each. The listener hears every change and,
 * once six digits are in, textCompleted.
 */
class VerifiCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface TextChangedListener {
        fun textChanged(changeText: CharSequence?)
        fun textCompleted(text: CharSequence?)
    }

    private var listener: TextChangedListener? = null
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        isCursorVisible = false
        // Drops the default background so only the drawn boxes show.
        background = null
    }

    fun setTextChangedListener(listener: TextChangedListener) {
        this.listener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // With no listener set, changes are not reported.
        val l = listener ?: return
        l.textChanged(text)
        if (text?.length == CODE_LENGTH) l.textCompleted(text)
    }

    override fun onDraw(canvas: Canvas) {
        val code = text?.toString() ?: ""
        val gap = 8 * resources.displayMetrics.density
        // Example: 1080 px wide, no padding, density 3: gap 24, so (1080 - 5 × 24) / 6 = 160 px
        // per box.
        val box = (width - paddingLeft - paddingRight - gap * (CODE_LENGTH - 1)) / CODE_LENGTH
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        textPaint.textSize = textSize
        textPaint.color = currentTextColor
        val fm = textPaint.fontMetrics
        for (i in 0 until CODE_LENGTH) {
            val left = paddingLeft + i * (box + gap)
            // With all six digits in, no index equals the length, so every box stays grey.
            boxPaint.color = if (i == code.length) currentTextColor else Color.LTGRAY
            canvas.drawRect(left, top, left + box, bottom, boxPaint)
            if (i < code.length) {
                // Subtracting half of ascent plus descent puts the glyph's middle on the box's
                // vertical centre.
                canvas.drawText(code[i].toString(), left + box / 2, (top + bottom) / 2 - (fm.ascent + fm.descent) / 2, textPaint)
            }
        }
    }

    companion object {
        private const val CODE_LENGTH = 6
    }
}
