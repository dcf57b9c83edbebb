package app.chart

import me.obteno.io.shared.attendance.AttendanceData
import android.text.Spanned
import org.joda.time.DateTime

/**
 * histories are the period's days; date is a Joda DateTime, not java.time.
 */
data class WorkHistoryStatusMonthly(
    val title: Spanned,
    val date: DateTime,
    val histories: ArrayList<AttendanceData>,
)
