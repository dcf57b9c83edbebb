/*
 * Sends one approval-process decision for several leave plans at once: Request packs the plan id
 * list and the ApproveProcessType into one JSON body, and invoke submits it with
 * submitLeaveReminder and returns the result string.
 */
package me.obteno.domain.usecase.leave

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.leave.LeaveReminderApproveRequest
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.ApproveProcessType
import okhttp3.RequestBody

class ApprovalLeaveReminderList @Inject constructor(private val repository: LeaveReminderRepository2) :
    UseCase<ApprovalLeaveReminderList.Request, String>() {

    class Request(
        val planList: List<String>, val aprvProcess: ApproveProcessType
    ) : RequestValues {
        fun buildRequest(): RequestBody {
            // Unlike the single-plan request, this body has no comment field, and the process type
            // is sent by toString().
            val request = LeaveReminderApproveRequest.SetAprvList(
                planList = this.planList, aprvProcess = this.aprvProcess.toString()
            )

            return CoreNet.toJsonBody(request)
        }
    }

    override suspend fun invoke(request: Request): ApiResult<String> {
        // On success only data.result is kept, and errors pass through as they are.
        return when (val result = repository.submitLeaveReminder(request.buildRequest())) {
            is ApiResult.Success -> ApiResult.Success(result.data.result)
            is ApiResult.Error -> result
        }
    }
}
