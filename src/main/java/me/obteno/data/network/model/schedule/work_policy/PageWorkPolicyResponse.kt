/*
 * Paged response whose page content is a list of work-policy aggregate summaries.
 */
package me.obteno.data.network.model.schedule.work_policy

import me.obteno.data.network.model.BasePageable

data class PageWorkPolicyResponse(
    val content: List<WsPolicyAggregateSummaryViewResponse>,
): BasePageable()
