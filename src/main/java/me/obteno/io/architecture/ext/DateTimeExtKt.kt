/*
 * Compares Joda DateTimes by calendar fields, then picks a shorter or fuller print format based on
 * how close a date is to the server-synced current time or to a range end.
 */
package me.obteno.io.architecture.ext

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import org.joda.time.DateTime

fun DateTime.isSameYear(compare: DateTime): Boolean {
    return compare.year == this.year
}

fun DateTime.isSameMonth(compare: DateTime): Boolean {
    return this.isSameYear(compare) && compare.monthOfYear == this.monthOfYear
}

/**
 * Each check builds on the coarser one and compares fields in each value's own zone.
 */
fun DateTime.isSameDay(compare: DateTime): Boolean {
    return this.isSameMonth(compare) && compare.dayOfMonth == this.dayOfMonth
}

fun DateTime.formatDateShort(): String {
    val now = ServerTimeSync.getNow()

    val result: String = if (this.isSameYear(now)) {
        DateTimeUtils.MONTH_DAY.print(this)
    } else {
        DateTimeUtils.DOT_DATE.print(this)
    }

    return result
}

fun DateTime.formatDateTimeShort(): String {
    val now = ServerTimeSync.getNow()

    // Today prints only the time of day; other dates this year print month, day and weekday; older
    // dates print the full dotted date with weekday.
    val result: String = if (this.isSameDay(now)) {
        DateTimeUtils.TIME_OF_DAY.print(this)
    } else if (this.isSameYear(now)) {
        DateTimeUtils.MONTH_DAY_WEEKDAY.print(this)
    } else {
        DateTimeUtils.DOT_DATE_WEEKDAY.print(this)
    }

    return result
}

/**
 * A null end yields an empty string, and an end in the receiver's year drops its year.
 */
fun DateTime.formatDateRange(time1: DateTime?): String {
    if (time1 != null) {

        val result: String = if (this.isSameYear(time1)) {
            DateTimeUtils.DOT_DATE.print(this) + "~" + DateTimeUtils.MONTH_DAY.print(time1)
        } else {
            DateTimeUtils.DOT_DATE.print(this) + "~" + DateTimeUtils.DOT_DATE.print(
                time1
            )
        }

        return result
    }
    return ""
}
