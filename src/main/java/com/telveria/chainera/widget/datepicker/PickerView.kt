package com.telveria.chainera.widget.datepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * Vertical wheel of strings: the selected one is drawn large in the middle, two neighbours on each
 * side fade out. Dragging moves the selection one row per item height; on release the listener
 * gets the new selection (only when it changed).
 */
class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun interface OnSelectListener {
        fun onSelect(view: View, selected: String)
    }

    private val dataList = ArrayList<String>()
    private var selectedIndex = 0
    private var canScrollLoop = true
    private var autoTextSize = false
    private var autoTextLength = 0
    private var listener: OnSelectListener? = null

    private val density = resources.displayMetrics.scaledDensity
    private val maxTextSize = 18 * density
    private val minTextSize = 14 * density
    private val itemHeight = maxTextSize * 2.2f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    private var lastY = 0f
    private var offsetY = 0f
    private var downIndex = 0

    fun setDataList(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
        selectedIndex = 0
        offsetY = 0f
        invalidate()
    }

    fun setSelected(index: Int) {
        if (index !in dataList.indices) return
        selectedIndex = index
        offsetY = 0f
        invalidate()
    }

    fun setCanScrollLoop(canLoop: Boolean) {
        canScrollLoop = canLoop
        invalidate()
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    /** When enabled, texts longer than maxLength characters are drawn smaller to fit. */
    fun setAutoTextSizeEnable(enable: Boolean, maxLength: Int) {
        autoTextSize = enable
        autoTextLength = maxLength
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((itemHeight * 5).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (dataList.isEmpty()) return
        val centerX = width / 2f
        val centerY = height / 2f
        for (i in -2..2) {
            var index = selectedIndex + i
            if (index !in dataList.indices) {
                if (!canScrollLoop) continue
                index = (index % dataList.size + dataList.size) % dataList.size
            }
            val y = centerY + i * itemHeight + offsetY
            val fraction = 1 - min(1f, abs(y - centerY) / (itemHeight * 2.5f))
            val text = dataList[index]
            var size = minTextSize + (maxTextSize - minTextSize) * fraction
            if (autoTextSize && autoTextLength > 0 && text.length > autoTextLength) {
                size = size * autoTextLength / text.length
            }
            paint.textSize = size
            paint.color = Color.argb((60 + 195 * fraction).toInt(), 0x33, 0x33, 0x33)
            val fm = paint.fontMetrics
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dataList.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
                downIndex = selectedIndex
            }
            MotionEvent.ACTION_MOVE -> {
                offsetY += event.y - lastY
                lastY = event.y
                while (offsetY > itemHeight / 2 && move(-1)) offsetY -= itemHeight
                while (offsetY < -itemHeight / 2 && move(1)) offsetY += itemHeight
                offsetY = offsetY.coerceIn(-itemHeight / 2, itemHeight / 2)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                offsetY = 0f
                invalidate()
                if (selectedIndex != downIndex) listener?.onSelect(this, dataList[selectedIndex])
            }
        }
        return true
    }

    /** Moves the selection by step (±1); false at either end when looping is off. */
    private fun move(step: Int): Boolean {
        val next = selectedIndex + step
        selectedIndex = when {
            next in dataList.indices -> next
            canScrollLoop -> (next + dataList.size) % dataList.size
            else -> return false
        }
        return true
    }
}
