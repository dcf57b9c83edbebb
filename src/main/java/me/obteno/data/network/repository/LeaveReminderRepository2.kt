/*
 * Gives access to leave reminder operations: submitting, updating, checking and cancelling
 * reminders, paged approval wait and complete lists, reminder and plan details, monthly remaining
 * grants, status lists and stats, plan saving and editing, encouragement requests and validation
 * calls. The class implements LeaveReminderRepository and takes another LeaveReminderRepository.
 * Each call is forwarded with its arguments unchanged and that ApiResult is returned untouched. It
 * holds no state, so calls need no particular order.
 */
package me.obteno.data.network.repository

import okhttp3.RequestBody
import app.result.ApiResult
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.leave.LeaveReminderApproveResponse
import me.obteno.data.network.model.leave.LeaveReminderInfoResponse
import me.obteno.data.network.model.leave.LeaveReminderMonthTimeRemainingGrantsResponse

class LeaveReminderRepository2(
    private val remoteDataSource: LeaveReminderRepository
) : LeaveReminderRepository {

    /**
     * Submit and update return a ResultBodyDto. cancelLeave and every call from the status list
     * onward come back as ApiResult<Any?>, so callers must cast or ignore their payload.
     */
    override suspend fun submitLeaveReminder(body: RequestBody): ApiResult<ResultBodyDto> = remoteDataSource.submitLeaveReminder(body)

    override suspend fun updateLeaveReminder(body: RequestBody): ApiResult<ResultBodyDto> = remoteDataSource.updateLeaveReminder(body)

    override suspend fun checkLeaveReminder(body: RequestBody): ApiResult<LeaveReminderApproveResponse.CompleteStats> = remoteDataSource.checkLeaveReminder(body)

    override suspend fun cancelLeave(body: RequestBody): ApiResult<Any?> = remoteDataSource.cancelLeave(body)

    override suspend fun getLeaveReminderApproveCompleteList(body: RequestBody): ApiResult<LeaveReminderApproveResponse.CompleteListPage> =
        remoteDataSource.getLeaveReminderApproveCompleteList(body)

    override suspend fun getLeaveReminderApproveWaitList(body: RequestBody): ApiResult<LeaveReminderApproveResponse.WaitListPage> =
        remoteDataSource.getLeaveReminderApproveWaitList(body)

    /**
     * Detail lookups take a plain String id or date and no format is checked here, so the wrapped
     * implementation decides what happens with a malformed value.
     */
    override suspend fun getLeaveReminderDetail(leaveReminderId: String): ApiResult<LeaveReminderInfoResponse.Detail> =
        remoteDataSource.getLeaveReminderDetail(leaveReminderId)

    override suspend fun getLeaveReminderMonthRemainingGrantList(date: String): ApiResult<LeaveReminderMonthTimeRemainingGrantsResponse> =
        remoteDataSource.getLeaveReminderMonthRemainingGrantList(date)

    override suspend fun getLeaveReminderPlanDetail(date: String): ApiResult<me.obteno.data.network.model.leave.LeaveReminderPlanResponse.Detail> =
        remoteDataSource.getLeaveReminderPlanDetail(date)

    override suspend fun getLeaveReminderStatusList(body: RequestBody): ApiResult<Any?> =
        remoteDataSource.getLeaveReminderStatusList(body)

    override suspend fun getLeaveReminderStatusStats(body: RequestBody): ApiResult<Any?> =
        remoteDataSource.getLeaveReminderStatusStats(body)

    override suspend fun modifyLeaveReminderPlan(body: RequestBody): ApiResult<Any?> =
        remoteDataSource.modifyLeaveReminderPlan(body)

    override suspend fun requestLeaveReminderEncourage(id: String): ApiResult<Any?> =
        remoteDataSource.requestLeaveReminderEncourage(id)

    override suspend fun requestSubmitManualLeaveReminder(body: RequestBody): ApiResult<Any?> =
        remoteDataSource.requestSubmitManualLeaveReminder(body)

    override suspend fun saveLeaveReminderPlan(body: RequestBody): ApiResult<Any?> =
        remoteDataSource.saveLeaveReminderPlan(body)

    /**
     * The list of ids is forwarded as given, an empty list included.
     */
    override suspend fun validReminderApproval(list: List<String>): ApiResult<Any?> =
        remoteDataSource.validReminderApproval(list)

    override suspend fun validSubmitManualLeaveReminder(bizId: String): ApiResult<Any?> =
        remoteDataSource.validSubmitManualLeaveReminder(bizId)
}
