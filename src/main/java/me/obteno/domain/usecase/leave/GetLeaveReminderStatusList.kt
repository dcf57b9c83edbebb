package me.obteno.domain.usecase.leave

import app.mapper3.toReminderStatus
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.leave.LeaveReminderStatusRequest
import me.obteno.data.network.model.leave.LeaveReminderStatusResponse
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderRequestStatusType
import me.obteno.io.shared.leave.LeaveReminderStatus

/**
 * One page of the members in one leave-reminder request status (not submitted, needs assigning,
 * ...) for a year or a date range and the selected filters.
 */
class GetLeaveReminderStatusList @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<GetLeaveReminderStatusList.LeaveReminderStatusParams, GetLeaveReminderStatusList.StatusListResult>() {

    override suspend fun invoke(requestValues: LeaveReminderStatusParams): ApiResult<StatusListResult> {
        return when (val res = repository.getLeaveReminderStatusList(requestValues.toRequestBody())) {
            is ApiResult.Success -> {
                val page = res.data as LeaveReminderStatusResponse.ReminderStatusPage
                ApiResult.Success(
                    StatusListResult(
                        items = page.content.map { it.toReminderStatus() },
                        totalCount = page.totalElements ?: 0,
                        isLastPage = page.last ?: true
                    )
                )
            }

            is ApiResult.Error -> res
        }
    }

    /**
     * page is zero-based; the status goes out by its enum name.
     */
    class LeaveReminderStatusParams(
        val year: Int?,
        val startDate: String?,
        val endDate: String?,
        val page: Int,
        val groupList: List<String>? = null,
        val positionList: List<String>? = null,
        val usersGradeList: List<String>? = null,
        val workplaceList: List<String>? = null,
        val requestStatus: LeaveReminderRequestStatusType,
    ) : UseCase.RequestValues {
        fun toRequestBody() = CoreNet.toJsonBody(
            LeaveReminderStatusRequest.ReminderListFilter(
                year = year,
                startDate = startDate,
                endDate = endDate,
                groupList = groupList,
                positionList = positionList,
                userGradeList = usersGradeList,
                workplaceList = workplaceList,
                status = requestStatus.name,
                page = page
            )
        )
    }

    class StatusListResult(
        val items: List<LeaveReminderStatus>,
        val totalCount: Int,
        val isLastPage: Boolean,
    )
}
