package me.obteno.io.architecture.data.user.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.ApiResult
import me.obteno.domain.usecase.SearchUser
import me.obteno.io.shared.user.User

/**
 * Pages the member search for the @mention lists: page keys start at 0, and the search's last-page
 * flag ends the list. [club] narrows the search to one group; [position] is sent as the search's
 * managed filter ("0" for every member), as the legacy member search sends it.
 */
class SearchUserPagingSource(
    private val searchUser: SearchUser,
    private val search: String,
    private val club: String?,
    private val position: String?
) : PagingSource<Int, User>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        val page = params.key ?: 0
        return when (val result = searchUser(SearchUser.RequestValues(search, club, position, page))) {
            is ApiResult.Success -> LoadResult.Page(
                data = result.data.users,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (result.data.isLast || result.data.users.isEmpty()) null else page + 1
            )
            is ApiResult.Error -> LoadResult.Error(IllegalStateException(result.statusCode ?: "member search failed"))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, User>): Int? = null
}
