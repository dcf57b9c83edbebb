/*
 * Maps the attendance statistics response into an AttendanceStatsModel, copying the counts from
 * the group user report.
 */
package app.workplace.mapper2

import app.attendance2.AttendanceStatsModel
import me.obteno.data.network.model.workplace.WorkplaceAttendanceStatsResponse

fun WorkplaceAttendanceStatsResponse.toAttendanceStats(): AttendanceStatsModel {
    // With no report, the model's own defaults apply; otherwise each missing count becomes 0, so a
    // report with only workingCount = 5 gives 5 there and 0 elsewhere.
    val group = groupUserReport ?: return AttendanceStatsModel()
    return AttendanceStatsModel(
        todayWorkerCount = group.todayWorkerCount ?: 0,
        notTodayWorkerCount = group.notTodayWorkerCount ?: 0,
        targetPunchInCount = group.targetPunchInCount ?: 0,
        noShowCount = group.noShowCount ?: 0,
        attendanceWaitCount = group.attendanceWaitCount ?: 0,
        workingCount = group.workingCount ?: 0,
        awayCount = group.awayCount ?: 0,
        moveCount = group.moveCount ?: 0,
        punchOutCount = group.punchOutCount ?: 0,
        targetUserCount = group.targetUserCount ?: 0,
    )
}
