package me.obteno.io.feature.approval.delegate.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.domain.usecase.approval.GetApprovalDelegateTargetUsers
import me.obteno.io.shared.user.User

/**
 * Pages (from 0) of users an approval can be delegated to, for the current search type and query.
 * The last page loaded is kept in [refreshTrigger], where a refresh starts again.
 */
class ApprovalDelegateTargetUserPagingSource(
    private val targetUsersUseCase: GetApprovalDelegateTargetUsers,
    private val searchType: StateFlow<String>,
    private val query: String?,
    private val refreshTrigger: MutableStateFlow<Int>,
) : PagingSource<Int, User>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        val page = params.key ?: 0
        return try {
            val response = targetUsersUseCase(
                GetApprovalDelegateTargetUsers.RequestValues(
                    searchType = searchType.value,
                    searchName = query,
                    page = page,
                )
            )
            refreshTrigger.value = page
            LoadResult.Page(
                data = response.users,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = if (response.last) null else page + 1,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, User>): Int? =
        refreshTrigger.value.takeIf { it >= 0 }
}
