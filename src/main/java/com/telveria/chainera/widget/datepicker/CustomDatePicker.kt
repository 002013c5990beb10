package com.telveria.chainera.widget.datepicker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telveria.chainera.R
import java.util.Calendar

/**
 * Bottom year / month / day picker limited to [beginTime, endTime]. "确定" hands the picked day
 * (local midnight) to the handler.
 */
class CustomDatePicker(
    context: Context,
    private val handler: ResultHandler,
    beginTime: Long,
    endTime: Long
) {
    fun interface ResultHandler {
        fun handle(timestamp: Long)
    }

    private val begin = Calendar.getInstance().apply { timeInMillis = beginTime }
    private val end = Calendar.getInstance().apply { timeInMillis = endTime }
    private var year = 0
    private var month = 0
    private var day = 0

    private val dialog = Dialog(context, R.style.CustomDialog)
    private val pvYear: PickerView
    private val pvMonth: PickerView
    private val pvDay: PickerView

    init {
        val view = View.inflate(context, R.layout.dialog_date_picker, null)
        dialog.setContentView(view)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        pvYear = view.findViewById(R.id.pv_year)
        pvMonth = view.findViewById(R.id.pv_month)
        pvDay = view.findViewById(R.id.pv_day)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val picked = Calendar.getInstance().apply {
                clear()
                set(year, month - 1, day)
            }
            handler.handle(picked.timeInMillis)
            dialog.dismiss()
        }
        pvYear.setOnSelectListener { _, s ->
            year = s.toInt()
            fillMonths()
        }
        pvMonth.setOnSelectListener { _, s ->
            month = s.toInt()
            fillDays()
        }
        pvDay.setOnSelectListener { _, s -> day = s.toInt() }
    }

    fun setScrollLoop(canLoop: Boolean) {
        pvYear.setCanScrollLoop(canLoop)
        pvMonth.setCanScrollLoop(canLoop)
        pvDay.setCanScrollLoop(canLoop)
    }

    /** Opens on date ("yyyy-MM-dd", also "yyyy-M-d"), kept inside the allowed range. */
    fun show(date: String) {
        val time = DateFormatUtils.str2Long(date, false).coerceIn(begin.timeInMillis, end.timeInMillis)
        val c = Calendar.getInstance().apply { timeInMillis = time }
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH) + 1
        day = c.get(Calendar.DAY_OF_MONTH)
        val firstYear = begin.get(Calendar.YEAR)
        pvYear.setDataList((firstYear..end.get(Calendar.YEAR)).map { it.toString() })
        pvYear.setSelected(year - firstYear)
        fillMonths()
        dialog.show()
    }

    private fun fillMonths() {
        val from = if (year == begin.get(Calendar.YEAR)) begin.get(Calendar.MONTH) + 1 else 1
        val to = if (year == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) + 1 else 12
        month = month.coerceIn(from, to)
        pvMonth.setDataList((from..to).map { "%02d".format(it) })
        pvMonth.setSelected(month - from)
        fillDays()
    }

    private fun fillDays() {
        val max = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val atBegin = year == begin.get(Calendar.YEAR) && month == begin.get(Calendar.MONTH) + 1
        val atEnd = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
        val from = if (atBegin) begin.get(Calendar.DAY_OF_MONTH) else 1
        val to = if (atEnd) end.get(Calendar.DAY_OF_MONTH) else max
        day = day.coerceIn(from, to)
        pvDay.setDataList((from..to).map { "%02d".format(it) })
        pvDay.setSelected(day - from)
    }
}
