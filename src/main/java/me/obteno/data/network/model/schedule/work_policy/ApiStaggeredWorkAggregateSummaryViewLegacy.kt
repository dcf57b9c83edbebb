package me.obteno.data.network.model.schedule.work_policy

/**
 * StaggeredWorkAggregateSummaryView
 */
data class ApiStaggeredWorkAggregateSummaryViewLegacy(
    val CONTRACTUAL_WORKING_HOURS_PER_WEEK: Int,
    val STAGGERED_WORK_SCHEDULES: List<ApiStaggeredWorkScheduleLegacy>,
    val DAYOFF_LIST: List<String>,
    val WORK_CYCLE_WEEK_START_DAY: String
)
