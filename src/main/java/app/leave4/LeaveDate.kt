/*
 * Turns a list of schedule entries into display text for a leave: a single date or a date range,
 * and a half-day or full-day label. Both values come from the entries' fields, and the label uses
 * localized strings from the app context.
 */
package app.leave4

import app.datetime.DateTimeUtils
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.cps.R

data class LeaveDate(
    val scheduleList: List<ScheduleData>
) {

    /**
     * One entry gives one reformatted date. Two or more give "first~last", so the list is expected
     * to be in date order. An empty list gives "-".
     */
    fun formatDateRange(): String = if (scheduleList.size == 1) {
        DateTimeUtils.convertDateString(
            scheduleList[0].SCH_DATE,
            DateTimeUtils.ISO_DATE,
            DateTimeUtils.DOT_DATE_WEEKDAY
        )!!
    } else {
        if (scheduleList.size > 1) {
            DateTimeUtils.convertDateString(
                scheduleList.first().SCH_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY
            ) + "~" + DateTimeUtils.convertDateString(
                scheduleList.last().SCH_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY
            )
        } else {
            "-"
        }
    }

    fun getHalfLeaveLabel(): String {
        if (scheduleList.isNotEmpty()) {
            // Only the first entry's flag is read. "1" and "3" give the same half-leave string,
            // "2" gives the other half, and any other value gives full leave.
            val label = when (scheduleList.first().SCH_IS_HALF_LEAVE) {
                "1" -> IOApp.getLocalizedContext().getString(R.string.halfLeave)
                "2" -> IOApp.getLocalizedContext().getString(R.string.otherHalfLeave)
                "3" -> IOApp.getLocalizedContext().getString(R.string.halfLeave)
                else -> IOApp.getLocalizedContext().getString(R.string.fullLeave)
            }
            return label
        }
        // An empty list gives an empty label here, while formatDateRange gives "-".
        return ""
    }
}
