package me.obteno.data.network.model.schedule.work_policy

// Property names are the JSON keys Gson reads by reflection.
data class WsPolicyAggregateSummaryViewResponseLegacy(
    val WS_POLICY_BASE: ApiWwPolicyBaseSummaryViewLegacy,
    val FIXED_WORK: ApiFixedWorkAggregateSummaryViewLegacy?,
    val SCHEDULE_BASED_WORK: ApiScheduleBasedWorkAggregateSummaryViewLegacy?,
    val FLEXIBLE_WORK: ApiFlexibleWorkAggregateSummaryViewLegacy?,
    val STAGGERED_WORK: ApiStaggeredWorkAggregateSummaryViewLegacy?
)
