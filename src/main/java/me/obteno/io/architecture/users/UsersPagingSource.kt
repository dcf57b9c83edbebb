package me.obteno.io.architecture.users

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.shared.user.User
import app.result.ApiResult

/**
 * Pages the member list of the users screen: the members of [groupIdList] (all groups when null),
 * only the managed ones when [isManaged] is true, the resigned ones when [isFiltered] is set, and,
 * by [joined], only those who joined (true), only those who did not (false) or both (null). A
 * listing of the members who did not join also publishes its total to [notJoinedUserCountState].
 */
class UsersPagingSource(
    private val getUsersUseCase: GetUsers,
    private val notJoinedUserCountState: MutableStateFlow<Int>?,
    private val groupIdList: List<String>?,
    private val isManaged: Boolean?,
    private val isFiltered: Boolean,
    private val joined: Boolean?,
) : PagingSource<Int, User>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        val page = params.key ?: 0
        val result = getUsersUseCase(
            GetUsers.RequestValues(
                groupList = groupIdList,
                isManaged = isManaged,
                isDelete = isFiltered,
                isAuth = joined,
                page = page,
            )
        )
        return when (result) {
            is ApiResult.Success -> {
                if (joined == false) {
                    notJoinedUserCountState?.value = result.data.total ?: 0
                }
                LoadResult.Page(
                    data = result.data.users,
                    prevKey = if (page > 0) page - 1 else null,
                    nextKey = if (result.data.last != true) page + 1 else null
                )
            }
            is ApiResult.Error -> LoadResult.Error(Throwable(result.errorBody?.errorMessage))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, User>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
