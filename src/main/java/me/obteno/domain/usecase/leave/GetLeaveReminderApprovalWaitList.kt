package me.obteno.domain.usecase.leave

import app.mapper3.toWaitingApproval
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.leave.LeaveReminderApproveRequest
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderApproveStatus
import me.obteno.io.shared.leave.LeaveReminderType
import okhttp3.RequestBody

class GetLeaveReminderApprovalWaitList @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<GetLeaveReminderApprovalWaitList.ApprovalWaitListRequest, GetLeaveReminderApprovalWaitList.ApprovalWaitListResult>() {

    override suspend fun invoke(
        request: ApprovalWaitListRequest
    ): ApiResult<ApprovalWaitListResult> {
        // Errors from the repository pass through unchanged; only a success is remapped into the
        // domain result.
        return when (val res = repository.getLeaveReminderApproveWaitList(request.toRequestBody())) {
            is ApiResult.Success -> {
                val data = res.data
                ApiResult.Success(
                    ApprovalWaitListResult(
                        approvalList = data.content.map { it.toWaitingApproval() },
                        total = data.total ?: 0,
                        last = data.last ?: true
                    )
                )
            }

            is ApiResult.Error -> res
        }
    }

    /**
     * Every filter is optional and left null when unset; only pageSize is required. cursor is null
     * for the first page.
     */
    class ApprovalWaitListRequest(
        val employeeId: String? = null,
        val keyword: String? = null,
        val reminderType: LeaveReminderType? = null,
        val approverIds: List<String>? = null,
        val ccIds: List<String>? = null,
        val departmentIds: List<String>? = null,
        val approveStatus: LeaveReminderApproveStatus? = null,
        val cursor: String? = null,
        val pageSize: Int
    ) : UseCase.RequestValues {
        /**
         * Enum filters are sent by their name strings, so renaming a LeaveReminderType or
         * LeaveReminderApproveStatus constant changes the request sent.
         */
        fun toRequestBody(): RequestBody = CoreNet.createJsonBody(
            CoreNet.toJson2(
                LeaveReminderApproveRequest.ApproveWaitList(
                    employeeId,
                    keyword,
                    reminderType?.name,
                    approverIds,
                    ccIds,
                    departmentIds,
                    approveStatus?.name,
                    pageSize = pageSize,
                    cursor = cursor
                )
            )
        )
    }

    class ApprovalWaitListResult(
        val approvalList: List<WaitingApproval>,
        val total: Int,
        val last: Boolean
    )
}
