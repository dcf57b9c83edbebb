/*
 * Parses and tests date-time strings with Joda, picking a fixed pattern from the string's length
 * and applying the user's configured time zone when the formatter carries none. Parse failures are
 * logged through Sentry's logcat adapter and yield null, so isBeforeToday and isBeforeNow report
 * false for unparseable text. Small helpers also turn flag strings into booleans, wrap text in
 * parentheses, convert H:mm text into minutes and prefix server file paths.
 */
package util2

import config.ServerConfig
import app.util.today
import io.sentry.android.core.SentryLogcatAdapter
import me.obteno.core.config.user.UserConfig
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Joda DateTime
 * */
val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
val dateTimeMinutesFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
val timeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

val monthFormatter = DateTimeFormat.forPattern("yyyy-MM")
val weekFormatter = DateTimeFormat.forPattern("yyyyww")
val dateTimeShortFormatter = DateTimeFormat.forPattern("HH:mm")

/**
 * Cuts from the first dot onward, so "12:30:45.123" becomes "12:30:45"; text without a dot is
 * returned unchanged.
 */
fun String.stripFractionalSeconds(): String {
    val ix = indexOf('.')
    if (ix < 0) return this
    return substring(0, ix)
}

fun String.isBeforeToday(): Boolean {
    val dateTime = this.parseDateTime()
    return dateTime?.isBefore(today) ?: false
}

fun String.isBeforeNow(): Boolean {
    val dateTime = this.parseDateTime()
    return dateTime?.isBeforeNow ?: false
}

/**
 * Convert to boolean
 * 1 = true
 * 0 = false
 * */
fun String?.toBoolean(): Boolean {

    // Null, empty or blank input is false, and matching ignores case, so "true", "True" and "1"
    // are the only true values.
    if (this == null || this.isNullOrBlank()) {
        return false
    }

    return when (this.uppercase(Locale.ROOT)) {
        "TRUE" -> true
        "1" -> true
        "FALSE" -> false
        "0" -> false
        else -> false
    }

}

fun String.wrapInParentheses(): String = if (isBlank()) "" else "($this)"

fun String.parseDateTime(): DateTime? {

    // Length alone chooses the pattern, e.g. "12:30" (5 chars) uses HH:mm and "12:30:45" (8 chars)
    // uses HH:mm:ss; any other length returns null without parsing.
    val fmt = when (this.length) {
        19 -> dateTimeFormatter
        16 -> dateTimeMinutesFormatter
        10 -> dateFormatter
        8 -> timeFormatter
        5 -> dateTimeShortFormatter
        7 -> monthFormatter
        6 -> weekFormatter
        else -> return null
    }

    try {
        // Fall back to the user's time zone when the formatter has none
        val tmpFmt = if (fmt.zone == null) {
            fmt.withZone(UserConfig.timeZone)
        } else {
            fmt
        }
        return tmpFmt.parseDateTime(this)
    } catch (ex: IllegalArgumentException) {

        // A 6-character week string rejected by yyyyww falls back to week 53 of its first four
        // digits as the year, keeping the current time's other fields; a non-numeric year or an
        // invalid week both surface as IllegalArgumentException and give null.
        if (length == 6) {
            try {
                //for  ISO 8601 Week Date
                val currentWeekDateTime = DateTime()
                val year = this.substring(0, 4).toInt()
                return currentWeekDateTime.withYear(year).withWeekOfWeekyear(53)

            } catch (ex: IllegalArgumentException) {
                SentryLogcatAdapter.d("DateTime", "$ex")
                return null
            }
        }

        SentryLogcatAdapter.d("DateTime", "$ex")
    }

    return null
}

/**
 * Same zone fallback as above, but with a caller-chosen formatter and no length check.
 */
fun String.parseDateTime(dateTimeFormatter: DateTimeFormatter): DateTime? {
    try {
        val tmpFmt = if (dateTimeFormatter.zone == null) {
            dateTimeFormatter.withZone(UserConfig.timeZone)
        } else {
            dateTimeFormatter
        }
        return tmpFmt.parseDateTime(this)
    } catch (ex: IllegalArgumentException) {
        SentryLogcatAdapter.d("DateTime", "$ex")
    }

    return null
}

/**
 * Example "9:05" gives 9 * 60 + 5 = 545; only minutes are range-checked, and a missing colon or
 * non-numeric parts give null.
 */
fun String?.parseTimeToMinutes(): Int? {
    if (this == null) return null
    val parts = this.split(":")
    if (parts.size != 2) return null
    val h = parts[0].toIntOrNull() ?: return null
    val m = parts[1].toIntOrNull() ?: return null
    if (m !in 0..59) return null
    return h * 60 + m
}

/**
 * Only paths starting with /files get the file server URL prefixed; other strings pass through.
 */
fun String.completeFileUrl(): String = if (startsWith("/files")) ServerConfig.getFileServerUrl() + this
    else this
