/*
 * Deletes a group by id through the repository and reduces the outcome to a Unit success. Any
 * error is passed back unchanged.
 */
package me.obteno.domain.usecase.group

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.GroupRepository
import me.obteno.domain.usecase.UseCase

class DeleteGroup
@Inject constructor(
    private val repository: GroupRepository) : UseCase<DeleteGroup.DeleteGroupRequestValues, Unit>() {

    override suspend fun invoke(params: DeleteGroupRequestValues): ApiResult<Unit> {
        @Suppress("UNCHECKED_CAST")
        val result = repository.deleteGroup(params.groupId) as ApiResult<Any>
        // The success payload is discarded whatever its type, so callers learn only that the
        // delete went through.
        return when (result) {
            is ApiResult.Success<*> -> ApiResult.Success(Unit)
            is ApiResult.Error -> result
        }
    }

    // No check is made on the id; an empty string is sent as is.
    data class DeleteGroupRequestValues(val groupId: String) : RequestValues {
        override fun toString(): String = "RequestValues(groupId=$groupId)"
    }
}
