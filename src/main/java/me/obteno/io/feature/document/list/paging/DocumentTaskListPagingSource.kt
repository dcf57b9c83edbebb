package me.obteno.io.feature.document.list.paging

import unnamed.ShopLogger
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import me.obteno.core.common.legacy_config.Sort
import me.obteno.domain.usecase.document.GetDocumentTasks
import me.obteno.io.shared.document.DocumentTask

/**
 * Pages are keyed by a zero-based index. The group id is read from the flow on each load (the
 * first waits until there is one), so a change only takes effect after invalidation.
 */
class DocumentTaskListPagingSource(
    private val getDocumentTasks: GetDocumentTasks,
    private val documentGroupId: MutableStateFlow<String?>,
    private val direction: Sort.Type,
    private val totalCount: MutableStateFlow<Int>
) : PagingSource<Int, DocumentTask>() {

    override fun getRefreshKey(state: PagingState<Int, DocumentTask>): Int? {
        return state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DocumentTask> {

        // The first load can come before the view model knows the group: it waits for the id
        // (an error here left the list empty until something refreshed it).
        val groupId = documentGroupId.filterNotNull().first()

        // A null key means the initial load, which starts at page 0.
        val currentPage: Int = params.key ?: 0

        try {

            val response = getDocumentTasks(
                GetDocumentTasks.GetDocumentTasksRequest(
                    groupId,
                    currentPage,
                    direction
                )
            )

            // Each loaded page overwrites the shared total count.
            totalCount.value = response.totalCount

            // Page 0 has no previous key. Appending stops when the response reports its last page.
            return LoadResult.Page(
                data = response.documentTasks,
                prevKey = if (currentPage > 0) currentPage - 1 else null,
                nextKey = if (response.last) null else currentPage + 1
            )

        } catch (e: RuntimeException) {

            // Only RuntimeException becomes an error result. Other throwables propagate.
            ShopLogger.instance.logDebugMessage(e.toString())

            return LoadResult.Error(e)
        }

    }
}
