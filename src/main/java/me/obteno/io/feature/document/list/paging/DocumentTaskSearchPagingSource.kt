/*
 * Serves task search results from one document group page by page through GetDocumentTasks, sorted
 * descending with the given field and query. A null or empty query returns one empty page with no
 * keys. Each successful load stores the reported total in totalCount; a RuntimeException is logged
 * and returned as an error result.
 */
package me.obteno.io.feature.document.list.paging

import unnamed.ShopLogger
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.core.common.legacy_config.Sort
import me.obteno.domain.usecase.document.GetDocumentTasks

class DocumentTaskSearchPagingSource(
    private val documentGroupId: String,
    private val getDocumentTasks: GetDocumentTasks,
    private val searchField: String?,
    private val query: String?,
    private val totalCount: MutableStateFlow<Int?>
) : PagingSource<Int, Any>() {

    /**
     * Same rule as the other sources: prevKey 4 gives 5, and a page with only nextKey 1 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {

        if (query.isNullOrEmpty()) {
            return LoadResult.Page(
                data = listOf(),
                prevKey = null,
                nextKey = null
            )
        }

        val currentPage = params.key ?: 0

        val request = GetDocumentTasks.GetDocumentTasksRequest(
            documentGroupId,
            currentPage,
            Sort.Type.DESC, searchField, query
        )

        try {

            val result = getDocumentTasks(request)

            totalCount.value = result.totalCount

            // Page 0 gets no previous key; a result marked last gets no next key, which ends
            // appending.
            return LoadResult.Page(
                data = result.documentTasks,
                prevKey = if (currentPage > 0) currentPage - 1 else null,
                nextKey = if (result.last) null else currentPage + 1
            )

        } catch (e: RuntimeException) {

            ShopLogger.instance.logDebugMessage(e.toString())

            return LoadResult.Error(e)
        }

    }
}
