/*
 * Wraps one overtime record and derives its display texts from the record's fields. These are the
 * time range, the duration, the division text and icon, the work time and the workplace. Each
 * property is computed on every read, and the app context supplies the strings and drawables.
 */
package app.schedule

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils.HOUR_MINUTE_SECOND
import app.datetime.DateTimeUtils.ISO_DATE
import app.datetime.DateTimeUtils.PAREN_MONTH_DAY_TIME
import app.datetime.DateTimeUtils.TIME_OF_DAY
import app.datetime.DateTimeUtils.convertDateString
import app.datetime.DateTimeUtils.formatDuration
import app.datetime.DateTimeUtils.parseDate
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.shared.otw.OTW
import me.obteno.io.cps.R

data class OTMainOt(
    val item: OTW,
    val isLast: Boolean
) {
    /**
     * Both times are parsed as times of day and moved onto OTW_DATE, so they can be compared on
     * the same day.
     */
    val timeRangeText: String
        get() {
            val date = ISO_DATE.parseLocalDate(item.OTW_DATE)
            val startTime = parseDate(item.OTW_START_TIME, HOUR_MINUTE_SECOND).withDate(
                date.year, date.monthOfYear, date.dayOfMonth
            )
            val endTime = parseDate(item.OTW_END_TIME, HOUR_MINUTE_SECOND).withDate(
                date.year, date.monthOfYear, date.dayOfMonth
            )

            return when {
                // An end earlier than the start means the overtime crosses midnight. For example,
                // 22:00 to 02:00 moves the end to the next day and prints it with the
                // month-and-day format, so the next date is shown.
                endTime.isBefore(startTime) -> {
                    TIME_OF_DAY.print(startTime) + "~" + PAREN_MONTH_DAY_TIME.print(endTime.plusDays(1))
                }
                else -> {
                    TIME_OF_DAY.print(startTime) + "~" + TIME_OF_DAY.print(endTime)
                }
            }
        }

    val durationText: String
        get() = if (item.OTW_TIME_MINUTE > 0) formatDuration(item.OTW_TIME_MINUTE) else "-"

    val divisionText: String?
        get() {
            // Only the codes WORK, WAIT and ASSIGNMENT map to a label. Any other code gives null.
            return when (item.OT_DIVISION) {
                "WORK" -> IOApp.getAppContext().getString(R.string.otDivisionWork)
                "WAIT" -> IOApp.getAppContext().getString(R.string.otDivisionWait)
                "ASSIGNMENT" -> IOApp.getAppContext().getString(R.string.otDivisionAssignment)
                else -> null
            }
        }

    val divisionIcon: Drawable?
        get() {
            return when (item.OT_DIVISION) {
                "WORK" -> ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.icOtWork)
                "WAIT" -> ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.icOtWait)
                "ASSIGNMENT" -> ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.icOtAssignment)
                else -> null
            }
        }

    val isWorkOrAssignment: Boolean
        get() = (item.OT_DIVISION == "WORK") || (item.OT_DIVISION == "ASSIGNMENT")

    val workTimeRange: String?
        get() {
            // Needs both bounds. If either one is missing, the result is null and no partial range
            // is shown.
            return if ((item.WORK_START_TIME != null) && (item.WORK_END_TIME != null)) {
                "${convertDateString(item.WORK_START_TIME, HOUR_MINUTE_SECOND, TIME_OF_DAY)}~${
                    convertDateString(item.WORK_END_TIME, HOUR_MINUTE_SECOND, TIME_OF_DAY)
                }"
            } else null
        }

    val workDurationText: String
        get() = item.WORK_TIME_MINUTE?.let { formatDuration(it) } ?: "-"

    val workplaceName: String
        get() = item.WORKPLACE_NAME ?: IOApp.getAppContext().getString(R.string.noWorkplace)
}
