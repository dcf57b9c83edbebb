/*
 * Paging and sorting parameters that default to 20 records per page with no sort key or direction.
 */
package me.obteno.data.network.model.work_policy

data class PageRequestApiAggregateSummaryViewSortType(
    private val page: Int,
    private val records: Int = 20,
    private val sortType: SortType? = null,
    private val direction: Direction? = null
) {
    enum class SortType {
        WS_POLICY_NAME,
      }

    enum class Direction {
        ASC, DESC
    }
}
