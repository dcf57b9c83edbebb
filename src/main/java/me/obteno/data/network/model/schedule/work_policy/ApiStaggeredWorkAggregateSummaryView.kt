package me.obteno.data.network.model.schedule.work_policy

/**
 * StaggeredWorkAggregateSummaryView
 */
data class ApiStaggeredWorkAggregateSummaryView(
    val contractualWorkingHoursPerWeek: Int,
    val staggeredWorkSchedules: List<ApiStaggeredWorkSchedule>,
    val dayoffList: List<String>,
    val workCycleWeekStartDay: String
)
