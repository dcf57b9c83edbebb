/*
 * Asks the repository to move a group under a new parent group. The request values serialize the
 * target node's group ID and the destination ID into a JSON body, which is sent through moveGroup.
 * Success is reduced to Unit, and errors keep their status code and error body.
 */
package me.obteno.domain.usecase.group

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.data.network.repository.GroupRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.GroupNode
import okhttp3.RequestBody
import kotlin.jvm.JvmField

/**
 * [목표 그룹 이동]
 *
 */
class MoveGroup @Inject constructor(
    private val repository: GroupRepository
) : UseCase<MoveGroup.MoveGroupRequestValues, Unit>() {

    override suspend fun invoke(params: MoveGroupRequestValues): ApiResult<Unit> {
        @Suppress("UNCHECKED_CAST")
        val result = repository.moveGroup(params.buildRequestBody()) as ApiResult<Any>
        return when (result) {
            is ApiResult.Success -> {
                // The response data is dropped; callers only learn that the move succeeded.
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                        statusCode = result.statusCode,
                        errorBody = result.errorBody
                )
            }
        }
    }

    /**
     * The SerializedName annotations fix the JSON keys to groupId and parentGroupId.
     */
    data class MoveGroupRequestParam(
        @Expose @JvmField @SerializedName("groupId") val groupId: String,
        @Expose @JvmField @SerializedName("parentGroupId") val parentGroupId: String
    ) {
        override fun toString(): String =
            "RequestParam(groupId=$groupId, parentGroupId=$parentGroupId)"
    }

    data class MoveGroupRequestValues(
        val targetGroupNode: GroupNode,
        val destinationGroupId: String
    ) : RequestValues {

        /**
         * Throws NullPointerException when the target group has no ID, so invoke fails before any
         * request is sent; the destination ID is non-null by its type.
         */
        fun buildRequestBody(): RequestBody {
            if (targetGroupNode.group.groupId != null) {
                return CoreNet.createJsonBody(
                        CoreNet.toJson2(
                                MoveGroupRequestParam(
                                        groupId = targetGroupNode.group.groupId!!,
                                        parentGroupId = destinationGroupId
                                )
                        )
                )
            }
            throw NullPointerException("groupId and parentId are must be not null")
        }

        override fun toString(): String =
            "RequestValues(targetGroupNode=$targetGroupNode, destinationGroupId=$destinationGroupId)"

    }
}
