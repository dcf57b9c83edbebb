/*
 * Serves search results from one document group page by page. A null or empty query yields a
 * single empty page with no keys, so nothing more loads. Otherwise each load requests a zero-based
 * page sorted descending, routed by the search field, and writes the reported total into the
 * shared totalCount flow before returning the page. Failures become error results rather than
 * exceptions.
 */
package me.obteno.io.feature.document.list.paging

import unnamed.ShopLogger
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.core.common.legacy_config.Sort
import me.obteno.domain.usecase.document.GetDocuments
import me.obteno.domain.usecase.document.SearchDocumentTasks

class DocumentSearchPagingSource(
    private val documentGroupId: String,
    private val getDocuments: GetDocuments,
    private val searchDocumentTasks: SearchDocumentTasks,
    private val searchField: String?,
    private val query: String?,
    private val totalCount: MutableStateFlow<Int?>
) : PagingSource<Int, Any>() {

    /**
     * Resumes near the anchor: if the closest page has prevKey 2, the refresh key is 3; for page 0
     * (no prevKey) with nextKey 1, it is 0. With no anchor it returns null, and load falls back to
     * page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { position ->

            val page = state.closestPageToPosition(position)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {

        // Both keys null stop prepend and append at once, and totalCount keeps its previous value.
        if (query.isNullOrEmpty()) {
            return LoadResult.Page(
                data = listOf(),
                prevKey = null,
                nextKey = null
            )
        }

        val currentPage = params.key ?: 0

        try {

            // Recipient searches go through the task search, everything else through the document list
            if (searchField == "RECIPIENT") {

                val searchTasksRequest = SearchDocumentTasks.SearchRequestValues(
                    documentGroupId,
                    currentPage,
                    Sort.Type.DESC,
                    searchField,
                    query
                )

                val result = searchDocumentTasks(searchTasksRequest)

                totalCount.value = result.totalCount

                // A response marked last ends further appends.
                return LoadResult.Page(
                    data = result.documentTasks,
                    prevKey = if (currentPage > 0) currentPage - 1 else null,
                    nextKey = if (result.last) null else currentPage + 1
                )

            } else {

                val documentsRequest = GetDocuments.GetDocumentsRequestValues(
                    documentGroupId,
                    currentPage,
                    Sort.Type.DESC,
                    searchField,
                    query
                )
                val result = getDocuments(documentsRequest)

                totalCount.value = result.totalCount

                // Uses the same key rule as the recipient branch: for example, page 2 of a result
                // not marked last gives keys 1 and 3.
                return LoadResult.Page(
                    data = result.documents,
                    prevKey = if (currentPage > 0) currentPage - 1 else null,
                    nextKey = if (result.last) null else currentPage + 1
                )

            }

        } catch (e: RuntimeException) {

            ShopLogger.instance.logDebugMessage(e.toString())

            return LoadResult.Error(e)
        }

    }
}
