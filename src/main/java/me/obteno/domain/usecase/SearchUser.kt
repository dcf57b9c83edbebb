package me.obteno.domain.usecase

import app.result.ApiResult
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import me.obteno.io.architecture.data.UserDao
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User

/**
 * Searches the company's members by name, one page at a time, through the member search the
 * legacy use case calls (CommonRepository.searchUsers), and answers with the page's users and
 * whether it is the last page.
 */
class SearchUser @Inject constructor(
    private val repository: CommonRepository
) : UseCase<SearchUser.RequestValues, SearchUser.ResponseValues>() {

    /**
     * The query parameters are those of the legacy member search: the name (only when given), the
     * group (the club, only when given), the page and the managed filter; resigned members are
     * left out.
     */
    class RequestValues(
        val search: String,
        val groupId: String?,
        val isManaged: String?,
        val page: Int
    ) : UseCase.RequestValues {

        fun buildQueryParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            if (search.isNotEmpty()) {
                params["SEARCH_TYPE"] = "1"
                params["SEARCH_NAME"] = search
            }
            if (!groupId.isNullOrEmpty()) params["GROUP_ID"] = groupId
            params["PAGE"] = page.toString()
            params["IS_DELETE"] = "0"
            if (!isManaged.isNullOrEmpty()) params["IS_MANAGED"] = isManaged
            return params
        }
    }

    class ResponseValues(val users: List<User>, val isLast: Boolean)

    override suspend fun invoke(requestValues: RequestValues): ApiResult<ResponseValues> =
        suspendCancellableCoroutine { continuation ->
            repository.searchUsers(requestValues.buildQueryParams(), object : CommonDataSource.LoadUsersCallback {
                override fun onLoaded(userDaos: List<*>?, last: Boolean) {
                    val users = userDaos.orEmpty().filterIsInstance<UserDao>().map { it.toUser() }
                    if (continuation.isActive) continuation.resume(ApiResult.Success(ResponseValues(users, last)))
                }

                override fun onFailure() {
                    if (continuation.isActive) continuation.resume(ApiResult.Error())
                }
            })
        }

    private fun UserDao.toUser(): User = User().also { user ->
        user.userId = userId
        user.userName = userName
        user.userRegImg = userRegImg
        user.isLeader = isLeader
        user.groupInfo = Group(groupId, groupName)
        user.positionInfo = Position().apply { positionName = this@toUser.positionName }
    }
}
