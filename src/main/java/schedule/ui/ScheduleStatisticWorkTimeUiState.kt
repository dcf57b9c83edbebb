/*
 * Groups the work-time totals and adds the scheduled time and overtime together.
 */
package schedule.ui

data class ScheduleStatisticWorkTimeUiState constructor(
    val fixedWorkTime: Int,
    val scheduleWorkTime: Int,
    val overTime: Int,
    val attendanceWorkTime: Int,
) {
    /**
     * fixedWorkTime and attendanceWorkTime are left out of this sum; for example, 480 scheduled
     * plus 60 overtime gives 540.
     */
    val totalWorkTime: Int = scheduleWorkTime + overTime

    companion object {
        /** 기본 상태를 생성한다. */
        fun create(
            fixedWorkTime: Int = 0,
            scheduleWorkTime: Int = 0,
            overTime: Int = 0,
            attendanceWorkTime: Int = 0
        ) = ScheduleStatisticWorkTimeUiState(
            fixedWorkTime = fixedWorkTime,
            scheduleWorkTime = scheduleWorkTime,
            overTime = overTime,
            attendanceWorkTime = attendanceWorkTime
        )
    }
}
