/*
 * Fetches one page of a group's leaders from the repository and turns it into a response holding
 * the paging flags and the mapped leader entries. On success, the result's data is cast to the
 * paging DTO and each content item is mapped with toUserFromDefault. An error result is passed
 * back unchanged.
 */
package me.obteno.domain.usecase.group

import app.mapper3.toUserFromDefault
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.data.network.repository.GroupRepository
import me.obteno.domain.usecase.UseCase

class GetGroupLeaders @Inject constructor(
    private val repository: GroupRepository
) : UseCase<
        GetGroupLeaders.GroupLeadersRequestValues,
        GetGroupLeaders.GroupLeadersResponseValues>() {

    override suspend fun invoke(params: GroupLeadersRequestValues):
            ApiResult<GroupLeadersResponseValues> {
        val result = repository.getGroupLeaders(
                groupId = params.groupId,
                page = params.page,
                size = params.size
        )
        return when (result) {
            is ApiResult.Success -> {
                // The cast throws ClassCastException if the repository returns any other type of
                // data.
                val dtoData = result.data as UserInfoDto.PagingDefault
                // A null content list becomes an empty leaders list, while last, total and empty
                // stay nullable as received.
                ApiResult.Success(GroupLeadersResponseValues(
                        last = dtoData.last,
                        total = dtoData.total,
                        empty = dtoData.empty,
                        leaders = dtoData.content?.map { it.toUserFromDefault() }
                                ?: emptyList()
                ))
            }
            is ApiResult.Error -> {
                result
            }
        }

    }

    /**
     * Callers that omit size get DEFAULT_PAGE_SIZE, so each page asks for 20 leaders.
     */
    data class GroupLeadersRequestValues(
        val groupId: String,
        val page: Int,
        val size: Int = DEFAULT_PAGE_SIZE
    ) : RequestValues {
        override fun toString(): String =
            "RequestValues(groupId=$groupId, page=$page, size=$size)"
    }

    data class GroupLeadersResponseValues(
        val last: Boolean?,
        val total: Int?,
        val empty: Boolean?,
        val leaders: List<Any>
    ) {
        override fun toString(): String =
            "ResponseValues(last=$last, total=$total, empty=$empty, leaders=$leaders)"
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
