package app.format

import org.joda.time.DateTime

/**
 * A period as the profile shows it: "2024.01.02(Tue) ~ 2024.03.04(Mon)", the year and the weekday
 * as asked; an open end gives "start ~".
 */
fun formatPeriod(start: DateTime, end: DateTime?, withYear: Boolean, withDayOfWeek: Boolean): String {
    val pattern = (if (withYear) "yyyy.MM.dd" else "MM.dd") + (if (withDayOfWeek) "(E)" else "")
    return "${start.toString(pattern)} ~ ${end?.toString(pattern).orEmpty()}".trimEnd()
}
