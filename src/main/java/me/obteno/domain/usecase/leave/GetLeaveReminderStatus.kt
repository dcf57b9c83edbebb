package me.obteno.domain.usecase.leave

import app.mapper3.toSubmitStatus
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.leave.LeaveReminderStatusRequest
import me.obteno.data.network.model.leave.LeaveReminderStatusResponse
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderSubmitStatus

/**
 * The leader's leave-reminder submission summary (target, submitted, approved, rejected, waiting
 * and still-to-do counts) for a year or a date range and the selected filters.
 */
class GetLeaveReminderStatus @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<GetLeaveReminderStatus.Params, LeaveReminderSubmitStatus>() {

    override suspend fun invoke(requestValues: Params): ApiResult<LeaveReminderSubmitStatus> {
        return when (val res = repository.getLeaveReminderStatusStats(requestValues.toRequestBody())) {
            is ApiResult.Success -> {
                val stats = res.data as LeaveReminderStatusResponse.Stats
                ApiResult.Success(stats.submitStats.toSubmitStatus())
            }

            is ApiResult.Error -> res
        }
    }

    /**
     * A year, or a start and end date (ISO), plus the filter lists; unset criteria stay null and
     * are left out of the request.
     */
    class Params(
        val year: Int?,
        val startDate: String?,
        val endDate: String?,
        val groupIdList: List<String>? = null,
        val groupPositionList: List<String>? = null,
        val userGradeList: List<String>? = null,
        val workplaceFacilityList: List<String>? = null,
    ) : UseCase.RequestValues {
        fun toRequestBody() = CoreNet.toJsonBody(
            LeaveReminderStatusRequest.CommonFilter(
                year = year,
                startDate = startDate,
                endDate = endDate,
                leaveReminderType = null,
                groupList = groupIdList,
                positionList = groupPositionList,
                userGradeList = userGradeList,
                userAttrOptionList = null,
                userList = null,
                retailerList = null,
                regionList = null,
                stateList = null,
                cityList = null,
                workplaceList = workplaceFacilityList
            )
        )
    }
}
