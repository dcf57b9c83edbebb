package me.obteno.io.architecture.todo.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import kotlinx.coroutines.flow.StateFlow

import me.obteno.domain.usecase.todo.GetTodoDropBoxSelectList
import me.obteno.io.shared.todo.TodoComponent

class DropboxPagingSource(private val getTodoDropBoxSelectList: GetTodoDropBoxSelectList,
                          private val todoComponent: TodoComponent,
                          private val selection: StateFlow<*>? = null,
                          private val query: String? = null) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val nextPageNumber = params.key ?: INITIAL_PAGE_INDEX
        val res = getTodoDropBoxSelectList.loadSelectList(todo = todoComponent, pageNo = nextPageNumber, keyword = query)
        LoadResult.Page(data = res.content,
                prevKey = if (nextPageNumber > 0) nextPageNumber - 1 else null,
                nextKey = if ((res.isLast).not()) nextPageNumber + 1 else null)
    } catch (ex: RuntimeException) {
        // Only a RuntimeException becomes an error result; other exceptions propagate out of load.
        LoadResult.Error(ex)
    }

    /**
     * With no refresh key, a refresh restarts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>) = null

    companion object {
        private const val INITIAL_PAGE_INDEX = 0
    }
}
