/*
 * Pages users for Paging 3 by calling the GetUsers use case with zero-based page numbers. Each
 * load packs the constructor's filter values and the page into one request. It publishes the
 * reported total into the optional state flow. A success becomes a page and an error result
 * becomes a load error.
 */
package me.obteno.io.ui.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.shared.user.User
import app.result.ApiResult

class UsersPagingSource(
    private val getUsers: GetUsers,         // use-case
    private val totalCountState: MutableStateFlow<Int>? = null,
    private val searchQuery: String? = null,
    private val roles: List<String>? = null,
    private val statuses: List<String>? = null,
    private val tags: List<String>? = null,
    private val regions: List<String>? = null,
    private val isActive: Boolean? = null,
    private val isVerified: Boolean? = null,
    private val isLocked: Boolean? = null,
    private val hasAvatar: Boolean? = null,
    private val isDeleted: Boolean? = null,
    private val sortField: String? = null,
    private val sortOrder: String? = null,
    private val filters: HashMap<String, String>? = null
) : PagingSource<Int, User>() {

    /**
     * Returning null makes every refresh reload from a null key, which load turns into page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, User>): Int? = null

    @Suppress("UNCHECKED_CAST")


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        val page = params.key ?: 0

        // Constructor values go into request fields with different names, e.g. statuses goes to
        // positionList and sortOrder goes to searchName.
        val req = GetUsers.RequestValues(
            groupList = roles,
            positionList = statuses,
            workplaceList = tags,
            invitationStatusList = regions,

            groupId = searchQuery,
            isManaged = isActive,
            isDelete = isVerified,
            isLeader = isLocked,
            isOnlyAdmin = hasAvatar,
            isAuth = isDeleted,
            searchType = sortField,
            searchName = sortOrder,

            page = page,

            subParam = filters
        )

        return when (val res = getUsers(req)) {
            is ApiResult.Success -> {
                val body = res.data
                // A missing total is published as 0.
                totalCountState?.value = body.total ?: 0

                // The next key is page + 1 unless last is true, and a null last keeps paging; e.g.
                // page 0 with last null gives prevKey null and nextKey 1.
                LoadResult.Page(
                    data = body.users,
                    prevKey = page.takeIf { it > 0 }?.minus(1),
                    nextKey = page.takeUnless { body.last ?: false }?.plus(1)
                )
            }
            is ApiResult.Error -> {
                LoadResult.Error(Throwable(res.errorBody?.errorMessage))
            }
        }
    }
}
