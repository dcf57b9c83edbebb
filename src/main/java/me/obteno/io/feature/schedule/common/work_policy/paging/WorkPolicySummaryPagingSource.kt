/*
 * Pages work policy summaries by zero-based page number, passing each page's total element count
 * to the callback before returning the page; any exception is returned as an error result instead
 * of being thrown.
 */
package me.obteno.io.feature.schedule.common.work_policy.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import me.obteno.domain.usecase.work_policy.GetWorkPolicySummaries
import me.obteno.io.shared.schedule.work_policy.WorkPolicy

class WorkPolicySummaryPagingSource(
    private val getWorkPolicySummaries: GetWorkPolicySummaries,
    private val onTotalCountUpdated: (Int) -> Unit
) : PagingSource<Int, WorkPolicy>() {
    /**
     * Gives the key of the page nearest the anchor: a prevKey of 2 means that page was 3, and a
     * nextKey of 1 with no prevKey means page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, WorkPolicy>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WorkPolicy> {
        val pageNumber = params.key ?: 0
        return try {
            val page = getWorkPolicySummaries.getSummaries(pageNumber)
            // This runs before the page is returned, so the total is reported on every successful
            // load, refreshes included.
            onTotalCountUpdated(page.totalElements)
            LoadResult.Page(
                data = page.workPolicies,
                prevKey = if (pageNumber == 0) null else pageNumber - 1,
                nextKey = if (page.workPolicies.isEmpty() || page.last) null else pageNumber + 1,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
