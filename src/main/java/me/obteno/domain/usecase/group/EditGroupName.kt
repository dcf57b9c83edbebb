/*
 * Renames a group. The group id and new name are serialized into a JSON body and sent through the
 * repository's editGroupName call. The reply is reduced to a Unit success, while errors are
 * returned as they came.
 */
package me.obteno.domain.usecase.group

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.GroupRequest
import me.obteno.data.network.repository.GroupRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class EditGroupName
@Inject constructor(private val repository: GroupRepository) : UseCase<EditGroupName.EditGroupNameRequestValues, Unit>() {

    override suspend fun invoke(params: EditGroupNameRequestValues): ApiResult<Unit> {

        @Suppress("UNCHECKED_CAST")
        val result = repository.editGroupName(params.toRequest()) as ApiResult<Any>

        // The success payload is dropped, so the caller gets no server copy of the renamed group
        // and must update its own state.
        return when (result) {
            is ApiResult.Success<*> -> ApiResult.Success(Unit)
            is ApiResult.Error -> result
        }
    }

   data class EditGroupNameRequestValues(
       val groupId: String,
       val groupName: String
   ) : RequestValues {
       /**
        * Both values are sent exactly as given, with no trimming and no empty-name check on this
        * side.
        */
       fun toRequest() : RequestBody {
           return CoreNet.createJsonBody(
               CoreNet.toJson2(GroupRequest.UpdateName(groupId = groupId, groupName = groupName))
           )
       }

       override fun toString(): String = "RequestValues(groupId=$groupId, groupName=$groupName)"
   }
}
