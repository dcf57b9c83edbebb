/*
 * Carries contracted weekly hours, nested ApiFixedWorkSchedule entries, day-off strings and a week
 * start day.
 */
package me.obteno.data.network.model.schedule.work_policy

data class ApiFixedWorkAggregateSummaryView(
    val contractualWorkingHoursPerWeek: Int,
    val fixedWorkSchedules: List<ApiFixedWorkSchedule>,
    val dayoffList: List<String>,
    val workCycleWeekStartDay: String
)
