/*
 * Submits a list of reminder ids through the repository and turns a successful response into its
 * result string. The input builds the JSON request body; invoke sends it and passes any Error back
 * unchanged.
 */
package me.obteno.domain.usecase.leave

import app.result.ApiResult
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.leave.LeaveReminderManualSubmitRequest
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody
import javax.inject.Inject

class RequestSubmitManualLeaveReminder @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<RequestSubmitManualLeaveReminder.SubmitReminderInput, String>() {

    class SubmitReminderInput(val reminderIdList: List<String>) : RequestValues {
        fun toRequestBody(): RequestBody {
            val request = LeaveReminderManualSubmitRequest(reminderIdList)
            return CoreNet.createJsonBody(CoreNet.toJson2(request))
        }
    }

    override suspend fun invoke(input: SubmitReminderInput): ApiResult<String> {
        // Only the result field of the ResultBodyDto success body is kept, so callers never see
        // the rest of the response.
        return when (val result = repository.requestSubmitManualLeaveReminder(input.toRequestBody())) {
            is ApiResult.Success -> ApiResult.Success((result.data as ResultBodyDto).result)
            is ApiResult.Error -> result
        }
    }
}
