/*
 * Pages the users of a workplace who match a name search, through GetWorkplaceUsers. It also
 * reports the server's total count to the caller on each successful load.
 */
package me.obteno.io.feature.workplace.paging

import app.attendance2.WorkplaceUserContent
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import me.obteno.domain.usecase.workplace.GetWorkplaceUsers
import unnamed.ShopLogger

class WorkplaceUserPagingSource(
    private val getWorkplaceUsers: GetWorkplaceUsers,
    private val workplaceId: String,
    private val userWorkplaceType: String,
	private val searchName: String,
    private val date: String,
	private val onTotalCountUpdated: (Int) -> Unit
) : PagingSource<Int, WorkplaceUserContent>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WorkplaceUserContent> {
        return try {
            val currentPage = params.key ?: 0
			// The argument order here differs from the constructor's order: page, workplaceId,
			// searchName, userWorkplaceType, date.
			val response = getWorkplaceUsers.fetchUsers(currentPage, workplaceId, searchName, userWorkplaceType, date)
			// Runs on every successful page, before the page is returned, so later pages overwrite
			// the count. A failed fetch never reaches this call.
			onTotalCountUpdated(response.totalCount)
            // prevKey is null on page 0, and nextKey is null once the content is empty or last is
            // true.
            LoadResult.Page(
                data = response.content,
                prevKey = if(currentPage == 0) null else currentPage - 1,
				nextKey = if(response.content.isEmpty() || response.last) null else currentPage + 1
            )
        } catch (exception: Exception) {
            ShopLogger.instance.logDebugMessage(exception.message.toString())
            // The message is logged and the exception is returned as a result instead of being
            // rethrown.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, WorkplaceUserContent>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // For example, prevKey 1 gives 2, and with no prevKey, nextKey 1 gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
