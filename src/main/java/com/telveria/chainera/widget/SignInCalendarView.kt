package com.telveria.chainera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Month grid of the sign-in page (weeks start on Sunday). Opens on the current month; days are
 * keyed "yyyy-MM-dd" and a marked day shows its icon behind the number. Months are keyed
 * "yyyyMM".
 */
class SignInCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun interface OnCalendarDateChangedListener {
        fun onCalendarDateChanged(year: Int, month: Int)
    }

    private val shown = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    private val marks = HashMap<String, Int>()
    private val icons = HashMap<Int, Drawable?>()
    private var listener: OnCalendarDateChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    /** Shown month, "yyyyMM". */
    val calendarDate: String
        get() = monthKey(shown)

    /** Shown month, 1..12. */
    val calendarMonth: Int
        get() = shown.get(Calendar.MONTH) + 1

    /** Month before the shown one, "yyyyMM". */
    val calendarLastDate: String
        get() = monthKey((shown.clone() as Calendar).apply { add(Calendar.MONTH, -1) })

    /** Today, "yyyy-MM-dd". */
    val thisDayFormat: String
        get() = dayFormat().format(Date())

    fun addMark(day: String, iconRes: Int) {
        marks[day] = iconRes
        invalidate()
    }

    fun addMarks(days: List<String>, iconRes: Int) {
        days.forEach { marks[it] = iconRes }
        invalidate()
    }

    fun lastMonth() = changeMonth(-1)

    fun nextMonth() = changeMonth(1)

    fun setOnCalendarDateChangedListener(listener: OnCalendarDateChangedListener) {
        this.listener = listener
    }

    private fun changeMonth(step: Int) {
        shown.add(Calendar.MONTH, step)
        requestLayout()
        invalidate()
        listener?.onCalendarDateChanged(shown.get(Calendar.YEAR), calendarMonth)
    }

    private fun monthKey(c: Calendar) = SimpleDateFormat("yyyyMM", Locale.CHINA).format(c.time)

    private fun dayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    private fun firstColumn() = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY

    private fun rowCount() =
        (firstColumn() + shown.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cell = width / 7
        setMeasuredDimension(width, resolveSize(cell * (rowCount() + 1), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / 7f
        val textOffset = -(paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        paint.color = Color.parseColor("#999999")
        WEEK.forEachIndexed { i, name -> canvas.drawText(name, cell * (i + 0.5f), cell / 2 + textOffset, paint) }
        val today = thisDayFormat
        val day = shown.clone() as Calendar
        val format = dayFormat()
        val first = firstColumn()
        for (d in 1..shown.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            day.set(Calendar.DAY_OF_MONTH, d)
            val key = format.format(day.time)
            val index = first + d - 1
            val cx = cell * (index % 7 + 0.5f)
            val cy = cell * (index / 7 + 1.5f)
            marks[key]?.let { res ->
                icons.getOrPut(res) { ContextCompat.getDrawable(context, res) }?.apply {
                    val r = (cell * 0.4f).toInt()
                    setBounds(cx.toInt() - r, cy.toInt() - r, cx.toInt() + r, cy.toInt() + r)
                    draw(canvas)
                }
            }
            paint.color = if (key == today) Color.parseColor("#FF6A00") else Color.parseColor("#333333")
            canvas.drawText(d.toString(), cx, cy + textOffset, paint)
        }
    }

    companion object {
        private val WEEK = arrayOf("日", "一", "二", "三", "四", "五", "六")
    }
}
