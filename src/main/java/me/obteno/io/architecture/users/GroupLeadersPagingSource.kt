/*
 * Loads group leaders one page at a time through the GetGroupLeaders use case, with zero-based
 * integer page keys. Each successful load also writes the server's total into the optional shared
 * count flow. The Paging library calls load for each page and calls getRefreshKey when the data is
 * invalidated.
 */
package me.obteno.io.architecture.users

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.domain.usecase.group.GetGroupLeaders
import app.result.ApiResult
import me.obteno.io.shared.user.User

class GroupLeadersPagingSource(
    private val getGroupLeaders: GetGroupLeaders,
    private val totalCount: MutableStateFlow<Int>?,
    private val groupId: String?
) : PagingSource<Int, User>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, User> {
        // Without a group id, an empty page with no previous or next key ends paging at once, and
        // the use case is never called.
        if (groupId == null) return LoadResult.Page(
            emptyList(),
            null,
            null
        )

        val page = params.key ?: 0
        val response = getGroupLeaders(
            GetGroupLeaders.GroupLeadersRequestValues(
                groupId = groupId,
                page = page
            )
        )
        return when (response) {
            is ApiResult.Success -> {
                // A null total is published as 0, so observers never see a stale value after a
                // reload.
                totalCount?.value = response.data.total ?: 0
                // For example, page 2 with last false or null gives prevKey 1 and nextKey 3, while
                // page 0 with last true gives no keys in either direction.
                LoadResult.Page(
                    response.data.leaders.filterIsInstance<User>(),
                    prevKey = if (page > 0) page - 1 else null,
                    nextKey = if (response.data.last != true) page + 1 else null,
                )
            }
            is ApiResult.Error -> LoadResult.Error(Throwable(response.errorBody?.errorMessage))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, User>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // The refresh key is rebuilt from the anchor page's neighbours: a prevKey of 1 or a
            // nextKey of 3 both give page 2.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
