package me.obteno.io.feature.workplace.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.attendance2.WorkplaceTodoTaskModel
import app.util.format
import app.util.ServerClock
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.enums.TodoTaskStatusType
import me.obteno.domain.usecase.workplace.TodoTaskUseCase
import unnamed.ShopLogger

/**
 * The date default is evaluated once, when the source is constructed, from ServerClock in the
 * Server_yyyyMMdd format. A source kept alive past that day still queries the earlier date.
 */
class TodoTaskPagingSource(
    private val getTodoTasks: TodoTaskUseCase,
    private val workPlaceId: String,
    private val status: TodoTaskStatusType?,
    private val isAsCreator: Boolean,
    private val needMyCheck: Boolean = false,
    private val assignedByMe: Boolean = false,
    private val date: String = ServerClock.instance.now().format(DateTimePrintFormat.Server_yyyyMMdd),
) : PagingSource<Int, WorkplaceTodoTaskModel>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WorkplaceTodoTaskModel> {
        return try {
            val currentPage = params.key ?: 0
            // Named arguments keep the three Boolean filters from being swapped by position.
            val response = getTodoTasks.fetchTodoTasks(
                page = currentPage,
                workplaceId = workPlaceId,
                date = date,
                todoTaskStatusType = status,
                isAsCreator = isAsCreator,
                needMyCheck = needMyCheck,
                assignedByMe = assignedByMe
            )
            // This source reads response.last, not isLast. An empty page also ends paging even
            // when last is false.
            LoadResult.Page(
                data = response.content,
                prevKey = if (currentPage == 0) null else currentPage - 1,
                nextKey = if (response.content.isEmpty() || response.last) null else currentPage + 1
            )
        } catch (exception: Exception) {
            ShopLogger.instance.logDebugMessage(exception.message.toString())
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, WorkplaceTodoTaskModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // For example, an anchor page with prevKey null and nextKey 1 gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
