/*
 * Fetches one leave reminder's plan by reminder id and maps the repository payload with
 * toReminderPlanDetail into the shared plan model; a repository error is returned unchanged, with
 * no further processing.
 */
package me.obteno.domain.usecase.leave

import app.mapper3.toReminderPlanDetail
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderPlanDetail

class GetLeaveReminderPlanDetail @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<GetLeaveReminderPlanDetail.PlanDetailRequest, LeaveReminderPlanDetail>() {

    override suspend fun invoke(
        request: PlanDetailRequest
    ): ApiResult<LeaveReminderPlanDetail> {
        return when (val res = repository.getLeaveReminderPlanDetail(request.reminderId)) {
            is ApiResult.Success -> {
                ApiResult.Success(res.data.toReminderPlanDetail())
            }

            is ApiResult.Error -> res
        }
    }

    /**
     * Carries only the reminder id, which is passed as is to the repository call.
     */
    class PlanDetailRequest(
        val reminderId: String
    ) : UseCase.RequestValues
}
