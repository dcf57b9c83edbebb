/*
 * Same two non-null values as ApiScheduleBasedWorkAggregateSummaryView, under upper-snake-case
 * names.
 */
package me.obteno.data.network.model.schedule.work_policy

data class ApiScheduleBasedWorkAggregateSummaryViewLegacy(
    val CONTRACTUAL_WORKING_HOURS_PER_WEEK: Int,
    val WORK_CYCLE_WEEK_START_DAY: String
)
