package app.chart

import me.obteno.io.shared.attendance.AttendanceData
import android.text.Spanned
import org.joda.time.DateTime

/**
 * Same shape as the monthly status; histories are the period's days.
 */
data class WorkHistoryStatusWeekly(
    val title: Spanned,
    val date: DateTime,
    val histories: ArrayList<AttendanceData>,
)
