package me.obteno.io.feature.document.list.paging

import unnamed.ShopLogger
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import me.obteno.core.common.legacy_config.Sort
import me.obteno.domain.usecase.document.GetDocuments
import me.obteno.io.shared.document.Document

/**
 * Pages are keyed by a zero-based page index. The group id is read on every load, so a source
 * created before the id is set fails until it is invalidated and recreated.
 */
class DocumentListPagingSource(
    private val getDocuments: GetDocuments,
    private val documentGroupId: MutableStateFlow<String?>,
    private val direction: Sort.Type,
    private val totalCount: MutableStateFlow<Int>
) : PagingSource<Int, Document>() {

    override fun getRefreshKey(state: PagingState<Int, Document>): Int? {
        return state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Document> {

        // The first load can come before the view model knows the group: it waits for the id
        // (an error page here left the list empty until something refreshed it).
        val groupId = documentGroupId.filterNotNull().first()

        // The first load has no key and starts at page 0.
        val currentPage: Int = params.key ?: 0

        try {

            val response = getDocuments(
                GetDocuments.GetDocumentsRequestValues(
                    groupId,
                    currentPage,
                    direction
                )
            )

            // Every successful page overwrites the shared total, so the last page loaded sets the
            // value observers see.
            totalCount.value = response.totalCount

            // Page 0 has no previous key, which stops prepending. The response's last flag ends
            // appending, so paging relies on it and not on the total count.
            // GetDocuments maps each page's entries to Document.
            @Suppress("UNCHECKED_CAST")
            val documents = response.documents as List<Document>
            return LoadResult.Page(
                data = documents,
                prevKey = if (currentPage > 0) currentPage - 1 else null,
                nextKey = if (response.last) null else currentPage + 1
            )

        } catch (e: RuntimeException) {
            // Only RuntimeException is caught. Other throwables propagate out of load instead of
            // becoming an error page.
            ShopLogger.instance.logDebugMessage(e.toString())
            return LoadResult.Error(e)
        }

    }
}
