/*
 * Creates one or more groups under a parent group and returns the created groups as GroupNode
 * objects. The request values become a JSON body, which goes to the repository's addGroup call.
 * Each returned group is mapped first to a group entity and then to a GroupNode. A successful add
 * also reports the GROUP_CONFIG onboarding step, but only when the caller flags the tutorial as
 * incomplete. Errors keep their status code and body and skip the tutorial step.
 */
package me.obteno.domain.usecase.group

import app.mapper3.GroupNodeMapper
import app.model2.toGroupEntity
import me.obteno.data.network.model.GroupListDto
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.GroupRequest
import me.obteno.data.network.repository.GroupRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.onboarding.ProcessTutorialStatus
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.terms.OnBoardingEssentialType
import okhttp3.RequestBody

class AddGroup
@Inject constructor(
    private val repository: GroupRepository,
    private val processTutorialStatus: ProcessTutorialStatus
): UseCase<AddGroup.AddGroupRequestValues, List<GroupNode>>() {

    override suspend fun invoke(params: AddGroupRequestValues): ApiResult<List<GroupNode>> {

        @Suppress("UNCHECKED_CAST")
        val result = repository.addGroup(params.toRequest()) as ApiResult<GroupListDto>

        val apiResult = when (result) {
            is ApiResult.Success -> {
                // The mapping keeps the server's order, so the returned list lines up with the
                // content array.
                val groupNodes = result.data.content.map {
                    GroupNodeMapper.convertGroupNode(it.toGroupEntity())
                }
                ApiResult.Success(groupNodes)
            }
            is ApiResult.Error -> ApiResult.Error(result.statusCode, result.errorBody)
        }

        // This check runs after the mapping, so a failed add never marks the onboarding step. The
        // tutorial call's own result is ignored and never changes what is returned.
        if (apiResult is ApiResult.Success && params.isTutorialInComplete) {
            processTutorialStatus.invoke(
                ProcessTutorialStatus.Params(OnBoardingEssentialType.GROUP_CONFIG)
            )
        }

        return apiResult
    }


    // Each name in groupNames becomes one line of the add request. An empty list still sends a
    // request, with no lines.
    data class AddGroupRequestValues(
        val groupNames: List<String>,
        val parentGroupId: String,
        val isTutorialInComplete: Boolean
    ): RequestValues {


        /**
         * Example: names ["A", "B"] with parent "p1" produce two GroupLineAdd lines plus
         * parentGroupId p1 in a single JSON body.
         */
        fun toRequest() : RequestBody {
            val groupLists = groupNames.map {
                GroupRequest.GroupLineAdd(groupName = it)
            }
            return CoreNet.createJsonBody(
                CoreNet.toJson2(GroupRequest.Add(groupLines = groupLists, parentGroupId = parentGroupId))
            )
        }

        override fun toString(): String =
            "RequestValues(groupNames=$groupNames, parentGroupId=$parentGroupId, isTutorialInComplete=$isTutorialInComplete)"

    }
}
