/*
 * Requests completion statistics for leave reminder approvals under optional period, type, group,
 * label, grade and search filters. The request object serializes its filters into a JSON body, the
 * repository's checkLeaveReminder call posts it, and a successful payload is mapped with
 * toApproveCompleteStats, while errors pass through unchanged.
 */
package me.obteno.domain.usecase.leave

import app.mapper3.toApproveCompleteStats
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.leave.LeaveReminderApproveRequest
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderApproveCompleteStats
import me.obteno.io.shared.leave.LeaveReminderType
import okhttp3.RequestBody

class GetLeaveReminderApproveCompleteStats @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<GetLeaveReminderApproveCompleteStats.CompleteStatsRequest, LeaveReminderApproveCompleteStats>() {

    override suspend fun invoke(
        request: CompleteStatsRequest
    ): ApiResult<LeaveReminderApproveCompleteStats> {
        return when (val res = repository.checkLeaveReminder(request.toRequestBody())) {
            is ApiResult.Success -> {
                ApiResult.Success(res.data.toApproveCompleteStats())
            }

            is ApiResult.Error -> res
        }
    }

    class CompleteStatsRequest(
        val startDate: String? = null,
        val endDate: String? = null,
        val reminderType: LeaveReminderType? = null,
        val groupIds: List<String>? = null,
        val workLabels: List<String>? = null,
        val userGradeIds: List<String>? = null,
        val searchType: String? = null,
        val searchText: String? = null
    ) : UseCase.RequestValues {
        /**
         * The body is built in two steps, toJson2 then createJsonBody, and ApproveDefault is
         * filled by position, so the argument order here must match its parameter order; the
         * reminder type is sent by its constant name and any unset filter is passed as null.
         */
        fun toRequestBody(): RequestBody = CoreNet.createJsonBody(
            CoreNet.toJson2(
                LeaveReminderApproveRequest.ApproveDefault(
                    startDate,
                    endDate,
                    reminderType?.name,
                    groupIds,
                    workLabels,
                    userGradeIds,
                    searchType,
                    searchText
                )
            )
        )
    }
}
