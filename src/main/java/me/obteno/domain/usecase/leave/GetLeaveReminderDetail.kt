/*
 * Builds a leave reminder's detail from up to two repository calls and then adjusts its plan data
 * for display. The detail call must succeed, or its error is returned at once. Monthly reminder
 * types then add their remaining grants, and the submit status decides whether used days replace
 * the plan or mark entries in it. The detail object and its usage items are changed in place
 * before being returned.
 */
package me.obteno.domain.usecase.leave

import app.mapper3.toReminderDetail
import app.mapper3.toMonthRemainingGrant
import app.result.ApiResult
import unnamed.ShopLogger
import javax.inject.Inject
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.AprvAutoRegYesCancelType
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderPlanDetail
import me.obteno.io.shared.leave.LeaveReminderPlanType
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.shared.leave.LeaveReminderType

class GetLeaveReminderDetail @Inject constructor(
    private val repository: LeaveReminderRepository2
) : UseCase<GetLeaveReminderDetail.DetailRequest, LeaveReminderDetail>() {

    override suspend fun invoke(request: DetailRequest): ApiResult<LeaveReminderDetail> {
        val detail = when (val res = repository.getLeaveReminderDetail(request.reminderId)) {
            is ApiResult.Success -> res.data.toReminderDetail()
            is ApiResult.Error -> return res
        }

        // Only MONTH_1_TIME and MONTH_2_TIME fetch remaining grants; a failed grant call is only
        // logged, so the detail is still returned as Success without that list.
        if (detail.reminderType == LeaveReminderType.MONTH_1_TIME || detail.reminderType == LeaveReminderType.MONTH_2_TIME) {
            when (val grantRes = repository.getLeaveReminderMonthRemainingGrantList(request.reminderId)) {
                is ApiResult.Success -> {
                    detail.monthRemainingGrantList =
                        grantRes.data.grants.map { it.toMonthRemainingGrant() }
                }

                is ApiResult.Error -> {
                    ShopLogger.instance.logDebugMessage("monthRemainingGrantList failed : $grantRes")
                }
            }
        }

        // When submission is still needed and a usage list exists, planInfo is replaced by a
        // USAGE_SET plan of type NEED_SUBMIT whose usage items are the same objects, now flagged
        // isUsage; a null usage list leaves planInfo as it was.
        if (detail.submitStatus == LeaveReminderSubmitStatusType.NEED_SUBMIT)
            detail.usageList?.let { usageList ->
                val list = usageList.map { it.apply { isUsage = true } }
                detail.planInfo = LeaveReminderPlanDetail(
                    "USAGE_SET",
                    LeaveReminderPlanType.NEED_SUBMIT,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    emptyList(),
                    emptyList(),
                    list,
                    null,
                    null,
                    false,
                    AprvAutoRegYesCancelType.CANCEL,
                    null,
                    emptyList()
                )
            }
        else {
            // Missing usage or plan lists become empty, so nothing gets marked.
            val usageList = detail.usageList.orEmpty()
            val planItemList = detail.planInfo?.planItemList.orEmpty()
            // Mark the last plan item on the same date as each used entry
            usageList.forEach { plan ->
                planItemList.findLast { it.dateTime == plan.dateTime }?.apply { isUsage = true }
            }
        }

        return ApiResult.Success(detail)
    }

    class DetailRequest(
        val reminderId: String
    ) : UseCase.RequestValues
}
