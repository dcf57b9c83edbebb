package me.obteno.data.network.model.schedule.work_policy

/**
 * FlexibleWorkAggregateSummaryView
 */
data class ApiFlexibleWorkAggregateSummaryViewLegacy(
    val CONTRACTUAL_WORKING_HOURS_PER_WEEK: Int,
    val WORK_CYCLE_UNIT: String,
    val WORK_CYCLE_INDEX: Int,
    val WORK_CYCLE_WEEK_START_DAY: String?,
    val WORK_CYCLE_DAY_OF_MONTH: String?,
    val WORK_CYCLE_SPECIFIC_DATE: String?,
    val WORKING_DAYS_OF_WEEK: List<String>,
    val MANDATORY_WORK_LIMIT_USE: Boolean,
    val MANDATORY_WORK_START_TIME: String?,
    val MANDATORY_WORK_END_TIME: String?,
    val CONTRACTUAL_WORKING_HOURS_CALCULATION_METHOD: String?
)
