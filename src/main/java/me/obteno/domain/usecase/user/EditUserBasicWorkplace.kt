/*
 * Sends a user's id and a nullable workplace id to the repository as JSON. On success it returns
 * the server's result string, and on error it keeps both the status code and the error body.
 */
package me.obteno.domain.usecase.user

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.user.UserInfoRequest
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class EditUserBasicWorkplace @Inject constructor(
    private val repository: UserRemoteRepository
) : UseCase<EditUserBasicWorkplace.RequestValues, String>() {

    override suspend operator fun invoke(requestValues: RequestValues): ApiResult<String> {
        // The when has Success and Error branches plus an else that returns an Error with no
        // status code or body.
        return when (val response = repository.editUserBasicWorkplace(requestValues.buildRequest())) {
            is ApiResult.Success<*> -> {
                // Success is matched with a star projection, so data is cast to ResultBodyDto here
                // before its result is read.
                ApiResult.Success((response.data as ResultBodyDto).result)
            }
            is ApiResult.Error -> {
                // The error keeps the server's body: the profile tab shows its code.
                ApiResult.Error(statusCode = response.statusCode, errorBody = response.errorBody)
            }
            else -> ApiResult.Error()
        }
    }

    data class RequestValues(val userId: String, val workplaceId: String?) : UseCase.RequestValues {
        fun buildRequest(): RequestBody {
            // workplaceId is passed as it is, so a null reaches UserInfoRequest.UpdateWorkplace
            // unchanged.
            return CoreNet.createJsonBody(CoreNet.toJson2(UserInfoRequest.UpdateWorkplace(userId, workplaceId)))
        }
    }
}
