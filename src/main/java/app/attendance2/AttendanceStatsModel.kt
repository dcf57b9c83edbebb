package app.attendance2

/**
 * A workplace's attendance counts for one day, as WorkplaceAttendanceStatsMapper builds them;
 * every count defaults to 0 (a reply without a group report gives all zeros).
 */
data class AttendanceStatsModel(
    val todayWorkerCount: Int = 0,
    val notTodayWorkerCount: Int = 0,
    val targetPunchInCount: Int = 0,
    val noShowCount: Int = 0,
    val attendanceWaitCount: Int = 0,
    val workingCount: Int = 0,
    val awayCount: Int = 0,
    val moveCount: Int = 0,
    val punchOutCount: Int = 0,
    val targetUserCount: Int = 0,
)
