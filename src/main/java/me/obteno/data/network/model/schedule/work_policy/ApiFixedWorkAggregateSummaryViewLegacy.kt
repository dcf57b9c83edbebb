/*
 * Mirrors ApiFixedWorkAggregateSummaryView field for field under upper snake case names, nesting
 * ApiFixedWorkScheduleLeagacy entries instead.
 */
package me.obteno.data.network.model.schedule.work_policy

data class ApiFixedWorkAggregateSummaryViewLegacy(
    val CONTRACTUAL_WORKING_HOURS_PER_WEEK: Int,
    val FIXED_WORK_SCHEDULES: List<ApiFixedWorkScheduleLeagacy>,
    val DAYOFF_LIST: List<String>,
    val WORK_CYCLE_WEEK_START_DAY: String
)
