/*
 * Pages filtered workplace results for Paging 3 with zero-based page keys and a page size that
 * defaults to 20. Each load asks GetFilteredWorkplacesV2 for one page using the availability flag,
 * the optional query and the location. It passes the total count to the callback. Failures are
 * logged by message and turned into load errors.
 */
package me.obteno.io.ui.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import me.obteno.domain.usecase.workplace.GetFilteredWorkplacesV2
import unnamed.ShopLogger

class WorkplacePagingSourceV2(
    private val getFilteredWorkplaces: GetFilteredWorkplacesV2,
    private val availableOnly: Boolean,
    private val query: String? = null,
    private val latitude: Double?,
    private val longitude: Double?,
    private val pageSize: Int = 20,
    private val onTotalCountUpdated: (Int) -> Unit
) : PagingSource<Int, Any>() {

    /**
     * Same refresh rule as the other sources: the anchor page's own key, derived from its neighbour keys.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A missing key, as on the first load or after a null refresh key, starts at page 0.
            val nextPage = (params.key as? Int) ?: 0

            val response: GetFilteredWorkplacesV2.FiltersResponse = getFilteredWorkplaces.fetchFilteredWorkplaces(
                availableOnly = availableOnly,
                latitude = latitude,
                longitude = longitude,
                searchQuery = query,
                page = nextPage,
                pageSize = pageSize
            )

            onTotalCountUpdated(response.totalCount)

            // Page 0 has no previous key, and there is no next key once the content is empty or
            // marked last; e.g. page 1 gives keys 0 and 2.
            LoadResult.Page(
                data = response.content,
                prevKey = if (nextPage == 0) null else nextPage - 1,
                nextKey = if (response.content.isNotEmpty() && !response.last) nextPage + 1 else null
            )
        } catch (e: Exception) {
            ShopLogger.instance.logDebugMessage(message = e.message.toString())
            LoadResult.Error(e)
        }
    }
}
