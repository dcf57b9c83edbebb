/*
 * Non-legacy aggregate summary that pairs a required base block with four nullable work-type
 * sections, using camel-case field names.
 */
package me.obteno.data.network.model.schedule.work_policy

data class WsPolicyAggregateSummaryViewResponse(
    val wsPolicyBase: ApiWsPolicyBaseSummaryView,
    val fixedWork: ApiFixedWorkAggregateSummaryView?,
    val scheduleBasedWork: ApiScheduleBasedWorkAggregateSummaryView?,
    val flexibleWork: ApiFlexibleWorkAggregateSummaryView?,
    val staggeredWork: ApiStaggeredWorkAggregateSummaryView?
)
