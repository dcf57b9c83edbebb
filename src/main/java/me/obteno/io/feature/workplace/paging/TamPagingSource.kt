/*
 * Loads TamCard pages for one workplace through GetTams for the Paging library. load fetches one
 * page per integer key, and getRefreshKey chooses where a refresh restarts.
 */
package me.obteno.io.feature.workplace.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import attendance.tam.model.TamCard
import me.obteno.domain.usecase.workplace.GetTams
import unnamed.ShopLogger

/**
 * Pages are zero-based integers. appMode, the date range and status are fixed for the lifetime of
 * this source, so changing a filter needs a new source.
 */
class TamPagingSource(
    private val tamsUseCase: GetTams,
    private val appMode: String,
    private val workplaceId: String,
    private val startDate: String,
    private val endDate: String,
    private val status: String?,
) : PagingSource<Int, TamCard>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TamCard> {
        return try {
            // A null key means the initial load, which starts at page 0.
            val currentPage = params.key ?: 0
            val response = tamsUseCase.fetchTams(appMode, startDate, endDate, workplaceId, status, currentPage)
            // Page 0 has no previous page. Paging stops when a response is empty or is marked
            // isLast; for example, page 3 with isLast true gives a nextKey of null.
            LoadResult.Page(
                data = response.items,
                prevKey = if (currentPage == 0) null else currentPage - 1,
                nextKey = if (response.items.isEmpty() || response.isLast) null else currentPage + 1
            )
        } catch (exception: Exception) {
            ShopLogger.instance.logDebugMessage(exception.message.toString())
            // Returning Error instead of rethrowing turns the failure into an error load state.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TamCard>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own key from a neighbour: prevKey 2 gives 3, and if
            // prevKey is null, nextKey 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
