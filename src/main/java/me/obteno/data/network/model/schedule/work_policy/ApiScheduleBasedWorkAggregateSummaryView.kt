/*
 * Holds the weekly contractual hours and the work cycle's week start day, both non-null.
 */
package me.obteno.data.network.model.schedule.work_policy

data class ApiScheduleBasedWorkAggregateSummaryView(
    val contractualWorkingHoursPerWeek: Int,
    val workCycleWeekStartDay: String
)
