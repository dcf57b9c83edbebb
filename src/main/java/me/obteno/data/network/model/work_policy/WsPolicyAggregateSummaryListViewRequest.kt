/*
 * Wraps a single paging request for the policy summary list.
 */
package me.obteno.data.network.model.work_policy

data class WsPolicyAggregateSummaryListViewRequest(
    private val pageRequest: PageRequestApiAggregateSummaryViewSortType
) {

}
