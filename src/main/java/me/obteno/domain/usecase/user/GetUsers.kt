/*
 * Fetches one page of users from the remote user repository, filtered by the criteria in
 * RequestValues. invoke turns the request values into a JSON body through toRequest, calls
 * getUserWorkplaceList, maps each returned item to a User and copies the paging flags into
 * ResponseValues, while an error result is returned without mapping. RequestValues merges
 * comma-separated entries from subParam into its filter lists when it is constructed, and
 * toRequest reads only those merged lists.
 */
package me.obteno.domain.usecase.user

import app.mapper3.toUserFromInfo
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.user.UserInfoRequest
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.io.shared.user.User
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class GetUsers @Inject constructor(
    private val repository: UserRemoteRepository
) : UseCase<GetUsers.RequestValues, GetUsers.ResponseValues>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<ResponseValues> {
        // The repository result decides the branch, so a failed call never reaches the mapping
        // below.
        return when (val result = repository.getUserWorkplaceList(requestValues.toRequest())) {
            is ApiResult.Success -> {
                val paging = result.data
                // A null content list becomes an empty users list, so the result is still Success
                // with no users.
                val users = paging.content.orEmpty().map { it.toUserFromInfo() }
                ApiResult.Success(
                    ResponseValues(
                        last = paging.last,
                        total = paging.total,
                        empty = paging.empty,
                        users = users
                    )
                )
            }
            is ApiResult.Error -> result
        }
    }

    /**
     * last, total and empty are copied unchanged from the paging result and stay null when the
     * server omits them.
     */
    data class ResponseValues(
        val last: Boolean?,
        val total : Int?,
        val empty: Boolean?,
        val users: List<User>
    )

    /**
     * Every filter defaults to null, which means the caller sets only the criteria it needs.
     */
    data class RequestValues(
        val groupId: String? = null,
        val groupList: List<String>? = null,
        val positionList: List<String>? = null,
        val workplaceList: List<String>? = null,
        val gradeList: List<String>? = null,
        val invitationStatusList: List<String>? = null,
        val isManaged: Boolean? = null,
        val isDelete: Boolean? = null,
        val isLeader: Boolean? = null,
        val isOnlyAdmin: Boolean? = null,
        val isAuth: Boolean? = null,
        val searchType: String? = null,
        val searchName: String? = null,
        val page: Int? = null,
        val subParam: HashMap<String, String>? = null,
        val isLoginDelete: Boolean? = null,
        val isExcludeAdmin: Boolean? = null
    ) : UseCase.RequestValues {

        /**
         * The parsed values are appended after the list's existing entries, and the same list is
         * returned so the call can follow toMutableList directly.
         */
        private fun MutableList<String>.mergeParam(subParam: HashMap<String, String>, key: SubParamKey): MutableList<String> {
            this.addAll(parseSubParamList(subParam, key))
            return this
        }

        // subParam holds comma-separated values under the key's name
        private fun parseSubParamList(param: HashMap<String, String>, key: SubParamKey): List<String> {
            // The lookup key is the enum constant's name, so GROUP_LIST reads
            // subParam["GROUP_LIST"], and a value "g2,g3" yields ["g2", "g3"], with no trimming or
            // de-duplication.
            param[key.name]?.let { value -> return value.split(",") }
            return emptyList()
        }

        /**
         * These merged lists are computed once at construction and, being outside the primary
         * constructor, take no part in the data class's equals, hashCode or toString. With
         * groupList ["g1"] and subParam {"GROUP_LIST": "g2,g3"} the result is ["g1", "g2", "g3"],
         * and with no subParam the original list, null included, is kept.
         */
        private val mergedGroupList = this@RequestValues.subParam?.let {
            (this@RequestValues.groupList ?: emptyList()).toMutableList().mergeParam(this@RequestValues.subParam, SubParamKey.GROUP_LIST)
        } ?: this@RequestValues.groupList

        private val mergedPositionList = this@RequestValues.subParam?.let {
            (this@RequestValues.positionList ?: emptyList()).toMutableList().mergeParam(this@RequestValues.subParam, SubParamKey.POSITION_LIST)
        } ?: this@RequestValues.positionList

        private val mergedGradeList = this@RequestValues.subParam?.let {
            (this@RequestValues.gradeList ?: emptyList()).toMutableList().mergeParam(this@RequestValues.subParam, SubParamKey.USER_GRADE_LIST)
        } ?: this@RequestValues.gradeList

        private val mergedWorkplaceList = this@RequestValues.subParam?.let {
            (this@RequestValues.workplaceList ?: emptyList()).toMutableList().mergeParam(this@RequestValues.subParam, SubParamKey.WORKPLACE_LIST)
        } ?: this@RequestValues.workplaceList

        /**
         * The key is the lower-case constant, so the map entry must be named exactly
         * "invitationStatusList".
         */
        private val mergedInvitationStatusList = this@RequestValues.subParam?.let {
            (this@RequestValues.invitationStatusList ?: emptyList()).toMutableList().mergeParam(this@RequestValues.subParam, SubParamKey.invitationStatusList)
        } ?: this@RequestValues.invitationStatusList

        fun toRequest(): RequestBody {
            val searchBody = UserInfoRequest.Search().apply {
                setGroupId(this@RequestValues.groupId)
                // takeIf turns an empty merged list into null, so an empty filter is handed to the
                // setter as null rather than as an empty list.
                setGroupList(mergedGroupList?.takeIf { it.isNotEmpty() })
                setPositionList(mergedPositionList?.takeIf { it.isNotEmpty() })
                setUserGradeList(mergedGradeList?.takeIf { it.isNotEmpty() })
                setWorkplaceList(mergedWorkplaceList?.takeIf { it.isNotEmpty() })
                setIsAuth(isAuth)
                setInvitationStatusList(mergedInvitationStatusList?.takeIf { it.isNotEmpty() })
                setIsManaged(isManaged)
                setIsDelete(isDelete)
                setIsLeaderOnly(isLeader)
                setIsOnlyAdmin(isOnlyAdmin)
                setIsLoginDelete(this@RequestValues.isLoginDelete)
                setIsExcludeAdmin(this@RequestValues.isExcludeAdmin)
                // valueOf throws IllegalArgumentException unless searchType exactly matches a
                // SearchType constant name.
                setSearchType(searchType?.let { UserInfoRequest.SearchType.valueOf(it) })
                setSearchName(searchName)
                setPage(page)
            }
            // The search object is serialized to a JSON string first, then wrapped as the request
            // body passed to the repository.
            val jsonString = CoreNet.toJson2(searchBody)
            return CoreNet.createJsonBody(jsonString)
        }
    }

    /**
     * Each constant's name serves as the key looked up in subParam by parseSubParamList.
     */
    enum class SubParamKey {
        WORKPLACE_LIST,
        GROUP_ID,
        GROUP_LIST,
        POSITION_LIST,
        USER_GRADE_LIST,
        invitationStatusList
    }
}
