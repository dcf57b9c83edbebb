package me.obteno.io.ui.util

import util2.parseMinutesOfDay

/**
 * The minutes worked between a start and an end time of day ("HH:mm"), less the break (a time of
 * day or minutes, see parseMinutesOfDay); an end at or before the start is on the next day. 0 when
 * either time is missing, never below 0. Written from its callers (app/schedule2's
 * ScheduleInfoFactory, app/assignment's AttendanceMapper).
 */
fun calculateWorkMinutes(punchInTime: String?, punchOutTime: String?, breakTimeChar: String?): Int {
    val start = parseMinutesOfDay(punchInTime) ?: return 0
    val end = parseMinutesOfDay(punchOutTime) ?: return 0
    val span = if (end > start) end - start else end + 24 * 60 - start
    return (span - (parseMinutesOfDay(breakTimeChar) ?: 0)).coerceAtLeast(0)
}
