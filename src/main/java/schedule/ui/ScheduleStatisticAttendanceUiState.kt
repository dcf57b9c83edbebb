/*
 * Summarizes attendance by counting the scheduled punch-in lists and the late and early-leave
 * records. It also averages the late and early times over those records.
 */
package schedule.ui

import kotlin.math.roundToInt
import me.obteno.io.shared.attendance.AttendanceData

data class ScheduleStatisticAttendanceUiState constructor(
    val punchInScheduled: List<Any>,
    val notPunchInScheduled: List<Any>,
    val late: List<AttendanceData>,
    val goEarly: List<AttendanceData>,
) {
    /**
     * Counts are list sizes taken once at construction.
     */
    val punchInScheduledCount: Int = punchInScheduled.size
    val notPunchInScheduledCount: Int = notPunchInScheduled.size
    val lateCount: Int = late.size
    val goEarlyCount: Int = goEarly.size
    /**
     * Averages are rounded to the nearest minute; for example, late times 10, 15 and 20 give 45 / 3
     * = 15. An empty list yields 0 rather than dividing by zero.
     */
    val averageLateTime: Int = if (late.isEmpty()) 0 else (late.sumOf { it.LATE_TIME }.toDouble() / late.size).roundToInt()
    /**
     * Follows the same rule as averageLateTime, using EARLY_TIME. For example, 4 and 5 give 4.5,
     * which roundToInt rounds up to 5.
     */
    val averageEarlyTime: Int = if (goEarly.isEmpty()) 0 else (goEarly.sumOf { it.EARLY_TIME }.toDouble() / goEarly.size).roundToInt()

    /**
     * Every list defaults to empty, so calling create() with no arguments gives zero counts and
     * zero averages.
     */
    companion object {
        /** 기본 상태를 생성한다. */
        fun create(
            punchInScheduled: List<Any> = emptyList(),
            notPunchInScheduled: List<Any> = emptyList(),
            late: List<AttendanceData> = emptyList(),
            goEarly: List<AttendanceData> = emptyList()
        ) = ScheduleStatisticAttendanceUiState(
            punchInScheduled = punchInScheduled,
            notPunchInScheduled = notPunchInScheduled,
            late = late,
            goEarly = goEarly
        )
    }
}
