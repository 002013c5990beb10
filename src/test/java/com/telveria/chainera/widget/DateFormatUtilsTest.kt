/*
 * Checks that DateFormatUtils turns server timestamps into relative Chinese labels and round-trips
 * picker dates between text and epoch milliseconds. Before each test the default zone becomes one
 * where the local hour is 12, and it is restored after, so each relative case lands in the same
 * bucket whatever the real clock says.
 */
package com.telveria.chainera.widget

import com.telveria.chainera.widget.datepicker.DateFormatUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateFormatUtilsTest {

    private val zone = TimeZone.getDefault()
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L

    /**
     * now / hour % 24 is the current UTC hour, and the offset moves it to 12. At 20:xx UTC the
     * offset is -8 hours; at 03:xx it is +9 hours.
     */
    @Before
    fun middayHere() {
        // A zone where it is now between 12:00 and 13:00, so "hours ago" and "yesterday" are both reachable.
        TimeZone.setDefault(SimpleTimeZone(((12 - now / hour % 24) * hour).toInt(), "midday"))
    }

    @After
    fun restore() = TimeZone.setDefault(zone)

    private fun fmt(pattern: String, ms: Long) = SimpleDateFormat(pattern, Locale.CHINA).format(ms)

    private fun shown(ago: Long, relative: Boolean = true) =
        DateFormatUtils.formateTimeString(fmt("yyyy-MM-dd HH:mm:ss", now - ago), relative)

    @Test
    fun serverTimesShowRelativeToNow() {
        val fiveDays = now - 5 * 24 * hour
        // Five days before midday falls in the previous year only in early January, and then the
        // full date with the year is expected.
        val sameYear = Calendar.getInstance().apply { timeInMillis = fiveDays }.get(Calendar.YEAR) == DateFormatUtils.getCurrentYear()
        assertEquals(
            listOf("刚刚", "5分钟前", "3小时前", "昨天 " + fmt("HH:mm", now - 24 * hour),
                fmt(if (sameYear) "MM-dd" else "yyyy-MM-dd", fiveDays), fmt("yyyy-MM-dd", now - 800 * 24 * hour),
                fmt("yyyy-MM-dd HH:mm", now - 5 * 60_000), "刚才"),
            listOf(shown(10_000), shown(5 * 60_000 + 1000), shown(3 * hour + 1000), shown(24 * hour),
                shown(5 * 24 * hour), shown(800 * 24 * hour), shown(5 * 60_000, false),
                DateFormatUtils.formateTimeString("刚才", true)))
    }

    @Test
    fun pickerDatesRoundTripAndBadTextIsZero() {
        val day = DateFormatUtils.str2Long("2020-02-29", false)
        assertEquals("2020-02-29", DateFormatUtils.long2Str(day, false))
        assertEquals("2020-02-29 00:00", DateFormatUtils.long2Str(day, true))
        assertEquals(day + 13 * hour + 5 * 60_000, DateFormatUtils.str2Long("2020-02-29 13:05", true))
        // Text that cannot be parsed as a date gives 0.
        assertEquals(0L, DateFormatUtils.str2Long("生日", false))
    }
}
