package me.obteno.domain.usecase.leave

import app.result.ApiResult
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.domain.usecase.UseCase
import javax.inject.Inject

/**
 * Asks the server to send the reminder's encouragement notice (request-leave-reminder-encourage)
 * and yields the server's result string on success.
 */
class RequestLeaveReminderEncourage @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<RequestLeaveReminderEncourage.Request, String>() {

    /**
     * planId carries the reminder approval id the endpoint takes in its path.
     */
    class Request(val planId: String) : RequestValues

    override suspend fun invoke(request: Request): ApiResult<String> {
        return when (val result = repository.requestLeaveReminderEncourage(request.planId)) {
            is ApiResult.Success -> ApiResult.Success((result.data as ResultBodyDto).result)
            is ApiResult.Error -> result
        }
    }
}
