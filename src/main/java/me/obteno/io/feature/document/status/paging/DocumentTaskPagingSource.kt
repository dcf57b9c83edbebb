package me.obteno.io.feature.document.status.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.core.common.legacy_config.DocumentConst.TaskStatus
import me.obteno.domain.usecase.document.GetSpecificDocumentTasks
import unnamed.ShopLogger

/**
 * The recipients' tasks of one document (DocumentStatusViewModel), pages keyed by a zero-based
 * index, filtered by the status the flow holds when a page loads and by the recipient's name; each
 * loaded page writes the total into totalCount.
 */
class DocumentTaskPagingSource(
    private val getSpecificDocumentTasks: GetSpecificDocumentTasks,
    private val documentId: String,
    private val taskStatus: MutableStateFlow<TaskStatus?>,
    private val searchUserName: String?,
    private val totalCount: MutableStateFlow<Int>
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val currentPage: Int = params.key ?: 0
        return try {
            val response = getSpecificDocumentTasks(
                GetSpecificDocumentTasks.GetSpecificDocumentTasksRequestValues(
                    documentId,
                    currentPage,
                    taskStatus.value,
                    searchUserName
                )
            )
            totalCount.value = response.totalCount
            LoadResult.Page(
                data = response.documents,
                prevKey = if (currentPage > 0) currentPage - 1 else null,
                nextKey = if (response.last) null else currentPage + 1
            )
        } catch (e: RuntimeException) {
            ShopLogger.instance.logDebugMessage(e.toString())
            LoadResult.Error(e)
        }
    }
}
