/*
 * Replaces a user's basic work schedule. Each BasicWorkSchedule is converted to an add-request
 * item, and the list is sent with the user id in one JSON body. On success the server's result
 * string is returned, and on failure only the status code is carried over.
 */
package me.obteno.domain.usecase.user

import app.result.ApiResult
import app.schedule.mapping.toScheduleRequestAdd
import me.obteno.data.network.model.ResultBodyDto
import javax.inject.Inject
import me.obteno.data.network.model.user.UserInfoRequest
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.schedule.BasicWorkSchedule
import okhttp3.RequestBody

class EditUserBasicWorkSchedule @Inject constructor(
    private val repository: UserRemoteRepository
) : UseCase<EditUserBasicWorkSchedule.RequestValues, String>() {

    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(requestValues: RequestValues): ApiResult<String> {
        return when (val response = repository.editUserBasicWorkSchedule(requestValues.buildRequest()) as ApiResult<ResultBodyDto>) {
            is ApiResult.Success -> {
                ApiResult.Success(response.data.result)
            }
            is ApiResult.Error -> {
                // A new error is built from the status code alone, so any error body on the
                // response is not passed on.
                ApiResult.Error(statusCode = response.statusCode)
            }
        }
    }

    data class RequestValues(val userId: String, val scheduleDataList: List<BasicWorkSchedule>) : UseCase.RequestValues {
        fun buildRequest(): RequestBody {
            // An empty scheduleDataList still builds a request, with an empty schedule list, so
            // three schedules give three add items in the same order.
            val list = scheduleDataList.map {
                it.toScheduleRequestAdd()
            }

            return CoreNet.createJsonBody(CoreNet.toJson2(UserInfoRequest.UpdateNewSch(userId, list)))
        }
    }
}
