/*
 * Shared Joda-Time formatters and DateTime extensions for printing dates and ranges, comparing
 * calendar days and counting days. format maps every DateTimePrintFormat case listed to one of the
 * formatters declared here. isToday compares against the server-adjusted time from ServerClock.
 */
package app.util

import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.common.utils.DateTimePrintFormat.*
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * Declared var, so it can be reassigned; defaultFormat is a getter and returns whatever this holds
 * at the time it is read.
 */
var isoDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

val serverDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
val serverDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
val serverMinuteFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")

val yearMonthFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy.MM")
val dotDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy.MM.dd")
val monthDayFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM.dd")
val dateWeekdayFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy.MM.dd(EEE)")
val monthDayWeekdayFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM.dd(EEE)")
val monthDayTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM.dd HH:mm")
val timeFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
val timeSecondsFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")
val dateWeekdayTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy.MM.dd(EEE) HH:mm")

/**
 * Counts calendar days from the receiver to the argument, both ends included and in either order:
 * Jan 1 to Jan 3 gives 2 + 1 = 3, and the same date gives 1.
 */
fun DateTime.countDaysInclusive(to: DateTime): Int {
    val start = this.withTime(0, 0, 0, 0)
    val end = to.withTime(0, 0, 0, 0)
    return (abs(Days.daysBetween(start.toLocalDate(), end.toLocalDate()).days) + 1)
}

fun DateTime.isSameYear(compare: DateTime) = compare.year == this.year
fun DateTime.isSameMonth(compare: DateTime) =
    isSameYear(compare) && compare.monthOfYear == monthOfYear

fun DateTime.isSameDay(compare: DateTime) = isSameMonth(compare) && compare.dayOfMonth == dayOfMonth

/**
 * Prints start~end as dates. When both fall in the same year the end drops its year, e.g.
 * 2024.03.01~03.05, and with collapseSameDay a one-day range prints only the start. A null end
 * yields an empty string.
 */
fun DateTime.formatRange(
    end: DateTime?,
    collapseSameDay: Boolean = false,
    withWeekday: Boolean = false
): String {
    val format = if (withWeekday) dateWeekdayFormat else dotDateFormat
    val abbreviatedFormat = if (withWeekday) monthDayWeekdayFormat else monthDayFormat
    return if (end != null) {
        when {
            // Checked before the same-year case, since the same day always implies the same year.
            collapseSameDay && this.isSameDay(end) -> {
                format.print(this)
            }

            this.isSameYear(end) -> {
                format.print(this) + "~" + abbreviatedFormat.print(end)
            }

            else -> {
                format.print(this) + "~" + format.print(end)
            }
        }
    } else {
        ""
    }
}

/**
 * Compares year, month and day fields as each DateTime holds them in its own zone; a null on
 * either side gives false.
 */
fun isSameDate(first: DateTime?, second: DateTime?): Boolean {
    first ?: return false
    second ?: return false
    return first.year == second.year && first.monthOfYear == second.monthOfYear && first.dayOfMonth == second.dayOfMonth
}

val defaultFormat get() = isoDateFormat

/**
 * today reads ServerClock.instance on each access, so isToday follows the currently set server
 * time gap.
 */
val DateTime.isToday: Boolean get() = isSameDate(today, this)
val today: DateTime get() = ServerClock.instance.now()

fun DateTime.format(format: DateTimePrintFormat): String = when (format) {
    yyyyMM -> yearMonthFormat.print(this)
    yyyyMMdd -> dotDateFormat.print(this)
    yyyyMMddEEE -> dateWeekdayFormat.print(this)
    MMddEEE -> monthDayWeekdayFormat.print(this)
    MMddHHmm -> monthDayTimeFormat.print(this)
    Server_yyyyMMdd -> serverDateFormat.print(this)
    HHmm -> timeFormat.print(this)
    HHmmss -> timeSecondsFormat.print(this)
    MMdd -> monthDayFormat.print(this)
    yyyyMMddEEEHHmm -> dateWeekdayTimeFormat.print(this)
    Server_yyyyMMddHHmmss -> serverDateTimeFormat.print(this)
    Server_yyyyMMddHHmm -> serverMinuteFormat.print(this)
}
