/*
 * Loads one page of leave reminder approvals awaiting a decision and converts it into a domain
 * page result. The nested request turns its optional filters into a JSON body, invoke sends it
 * through the repository, and on success each page item is mapped with toWaitingApproval while the
 * paging fields get defaults. A repository error is returned unchanged, so callers see the same
 * failure either way.
 */
package me.obteno.domain.usecase.leave

import app.mapper3.toWaitingApproval
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.leave.LeaveReminderApproveRequest
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.LeaveReminderApproveStatus
import me.obteno.io.shared.leave.LeaveReminderApproval
import okhttp3.RequestBody

class GetLeaveReminderApprovalWaitList @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<GetLeaveReminderApprovalWaitList.ApprovalWaitListRequest, GetLeaveReminderApprovalWaitList.ApprovalWaitListResult>() {

    override suspend fun invoke(
        request: ApprovalWaitListRequest
    ): ApiResult<ApprovalWaitListResult> {
        // The page number and filters travel only in the body built by toRequestBody.
        return when (val res = repository.getLeaveReminderApproveWaitList(request.toRequestBody())) {
            is ApiResult.Success -> {
                val data = res.data
                // A missing total becomes 0 and a missing last flag counts as the last page, so
                // last = false gives hasNext = true, while last = true or null gives hasNext =
                // false.
                ApiResult.Success(
                    ApprovalWaitListResult(
                        approvalList = data.content.map { it.toWaitingApproval() },
                        totalCount = data.total ?: 0,
                        hasNext = !(data.last ?: true)
                    )
                )
            }

            is ApiResult.Error -> res
        }
    }

    /**
     * Every filter is optional and left null when unset; only pageNo is required. The names follow
     * the request body's fields; list filters are the comma-split filter values.
     */
    class ApprovalWaitListRequest(
        val startDate: String? = null,
        val endDate: String? = null,
        val groupList: List<String>? = null,
        val positionCdList: List<String>? = null,
        val userGrades: List<String>? = null,
        val approveStatus: LeaveReminderApproveStatus? = null,
        val userName: String? = null,
        val pageNo: Int
    ) : UseCase.RequestValues {
        /**
         * The status filter is sent by its name string, so renaming a LeaveReminderApproveStatus
         * constant changes the request sent.
         */
        fun toRequestBody(): RequestBody = CoreNet.toJsonBody(
            LeaveReminderApproveRequest.ApproveWaitList(
                startDate = startDate,
                endDate = endDate,
                groupList = groupList,
                positionList = positionCdList,
                userGradeList = userGrades,
                status = approveStatus?.name,
                searchName = userName,
                page = pageNo
            )
        )
    }

    /**
     * Holds the mapped items of one page, the server's total count across pages and whether
     * another page follows, for callers that page through the list.
     */
    class ApprovalWaitListResult(
        val approvalList: List<LeaveReminderApproval>,
        val totalCount: Int,
        val hasNext: Boolean
    )
}
