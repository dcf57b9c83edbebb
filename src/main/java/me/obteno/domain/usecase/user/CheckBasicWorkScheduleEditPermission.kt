/*
 * Checks whether one user's basic work schedule may be edited, by sending that user's id to the
 * repository as a JSON permission request. The operator form converts every returned entry into
 * editable data and hands errors back unchanged. javaInvoke makes the same request but reduces the
 * answer to a single Boolean.
 */
package me.obteno.domain.usecase.user

import app.mapper3.toEditableData
import me.obteno.data.network.model.user.UserEditResponse
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.data.network.model.user.UserSearchRequest
import me.obteno.domain.ext.me.obteno.io.shared.user.UserEditableData
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class CheckBasicWorkScheduleEditPermission @Inject constructor(
    private val repository: UserRemoteRepository
) : UseCase<CheckBasicWorkScheduleEditPermission.RequestValues, List<UserEditableData>>() {

    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(requestValues: RequestValues): ApiResult<List<UserEditableData>> {
        // The repository result is cast unchecked to a list of edit entries, and only Success and
        // Error are handled.
        return when (val response = repository.checkBasicWorkScheduleEditPermission(requestValues.buildRequest()) as ApiResult<List<UserEditResponse.Edit>>) {
            is ApiResult.Success -> {
                // Each entry becomes one editable item in the same order, so an empty response
                // stays an empty success.
                val dataList = response.data.map {
                    it.toEditableData()
                }
                ApiResult.Success(dataList)
            }
            is ApiResult.Error -> {
                response
            }
        }
    }

    // True only when the first returned entry explicitly allows schedule editing
    @Suppress("UNCHECKED_CAST")
    suspend fun javaInvoke(requestValues: RequestValues) : Boolean {
        return when (val response = repository.checkBasicWorkScheduleEditPermission(requestValues.buildRequest()) as ApiResult<List<UserEditResponse.Edit>>) {
            is ApiResult.Success -> {
                val dataList = response.data.firstOrNull()
                // An empty list gives null here, and null compared with true is false, so no
                // entries means no permission.
                dataList?.scheduleEditable == true
            }
            else -> { false }
        }
    }

    data class RequestValues(val userId: String) : UseCase.RequestValues {
        fun buildRequest(): RequestBody {
            // The single userId is wrapped in a one-element list, which is the shape
            // PermissionRequest takes.
            val requestParams = UserSearchRequest.PermissionRequest(listOf(userId))
            return CoreNet.createJsonBody(CoreNet.toJson2(requestParams))
        }
    }
}
