/*
 * Pages managing-workplace search results for Paging 3 with zero-based integer page keys. Each
 * load sends the fixed filters, location and page number to GetManagingWorkplaceSearch and reports
 * the response's total count through the callback. It then wraps the content in a page whose keys
 * step by one. Exceptions are logged and returned as load errors rather than thrown.
 */
package me.obteno.io.ui.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import me.obteno.domain.usecase.workplace.GetManagingWorkplaceSearch
import unnamed.ShopLogger

class ManagingWorkplacePagingSource(
    private val ownedOnly: Boolean,
    private val query: String?,
    private val getManagingWorkplaceSearch: GetManagingWorkplaceSearch,
    private val searchName: String,
    private val latitude: Double?,
    private val longitude: Double?,
    private val onTotalCountUpdated: (Int) -> Unit
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.run {
                // Refresh targets the anchor's own page, e.g. prevKey 1 gives key 2, nextKey 3 gives
                // key 2.
                prevKey?.plus(1) ?: nextKey?.minus(1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A null key means the initial load, which starts at page 0.
            val nextPage = (params.key as? Int) ?: 0

            val response: GetManagingWorkplaceSearch.SearchManagingWorkplaceResponse =
                getManagingWorkplaceSearch.searchManagingWorkplaces(
                    ownedOnly = ownedOnly,
                    searchQuery = query,
                    searchName = searchName,
                    latitude = latitude,
                    longitude = longitude,
                    page = nextPage
                )
            // Called on every successful page load, not only the first.
            onTotalCountUpdated(response.totalCount)
            // Paging stops at a page the server marks last or at an empty page; e.g. page 3 with
            // content and last false gives keys 2 and 4.
            LoadResult.Page(
                data = response.content,
                prevKey = if (nextPage == 0) null else nextPage - 1,
                nextKey = if (response.content.isNotEmpty() && !response.last) nextPage + 1 else null
            )
        } catch (exception: Exception) {
            ShopLogger.instance.logDebugMessage(message = exception.message.toString())
            LoadResult.Error(exception)
        }
    }
}
