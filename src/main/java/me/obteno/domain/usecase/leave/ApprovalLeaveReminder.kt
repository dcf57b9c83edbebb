/*
 * Sends an approval-process decision for one leave plan: Request turns a plan id, an
 * ApproveProcessType and an optional comment into a JSON body, and invoke sends it through
 * updateLeaveReminder and reduces a success to its result string.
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

class ApprovalLeaveReminder @Inject constructor(private val repository: LeaveReminderRepository2) :
    UseCase<ApprovalLeaveReminder.Request, String>() {

    class Request(
        val planId: String, val aprvProcess: ApproveProcessType, val comment: String?
    ) : RequestValues {
        fun buildRequest(): RequestBody {
            // An empty comment becomes null, so a blank comment and a missing one give the same
            // message value; the process type is sent by its toString().
            val request = LeaveReminderApproveRequest.SetAprvProcess(
                planId = planId, aprvProcess = this.aprvProcess.toString(),
                message = if (comment.isNullOrEmpty()) null else comment
            )
            // The body is built fresh on each call.
            return CoreNet.toJsonBody(request)
        }
    }

    override suspend fun invoke(request: Request): ApiResult<String> {
        // Success keeps only data.result, and an Error is returned unchanged.
        return when (val result = repository.updateLeaveReminder(request.buildRequest())) {
            is ApiResult.Success -> ApiResult.Success(result.data.result)
            is ApiResult.Error -> result
        }
    }
}
