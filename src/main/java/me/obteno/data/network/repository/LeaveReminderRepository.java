/*
 * Suspending leave-reminder calls: checking and submitting reminders, encouraging use, and reading
 * and updating details. They also cancel leave and fetch status statistics and lists, approval
 * wait and completed lists, monthly remaining grants, reminder plans and manual-submission checks.
 * Every method returns inside ApiResult, and several use ApiResult<?>, leaving the payload type
 * open.
 */
package me.obteno.data.network.repository;

import java.util.List;

import app.result.ApiResult;
import me.obteno.data.network.model.ResultBodyDto;
import me.obteno.data.network.model.leave.LeaveReminderApproveResponse;
import me.obteno.data.network.model.leave.LeaveReminderInfoResponse;
import me.obteno.data.network.model.leave.LeaveReminderMonthTimeRemainingGrantsResponse;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface LeaveReminderRepository {
    /**
     * Takes a RequestBody and returns completion statistics rather than a plain success body.
     */
    Object checkLeaveReminder(RequestBody request, Continuation<? super ApiResult<LeaveReminderApproveResponse.CompleteStats>> continuation);

    Object submitLeaveReminder(RequestBody request, Continuation<? super ApiResult<ResultBodyDto>> continuation);

    Object requestLeaveReminderEncourage(String leaveId, Continuation<? super ApiResult<?>> continuation);

    Object getLeaveReminderDetail(String leaveId, Continuation<? super ApiResult<LeaveReminderInfoResponse.Detail>> continuation);

    Object updateLeaveReminder(RequestBody request, Continuation<? super ApiResult<ResultBodyDto>> continuation);

    Object cancelLeave(RequestBody request, Continuation<? super ApiResult<?>> continuation);

    Object getLeaveReminderStatusStats(RequestBody request, Continuation<? super ApiResult<?>> continuation);

    Object getLeaveReminderStatusList(RequestBody request, Continuation<? super ApiResult<?>> continuation);

    /**
     * The waiting and completed approval lists come back as separate page types.
     */
    Object getLeaveReminderApproveWaitList(RequestBody request, Continuation<? super ApiResult<LeaveReminderApproveResponse.WaitListPage>> continuation);

    Object getLeaveReminderApproveCompleteList(RequestBody request, Continuation<? super ApiResult<LeaveReminderApproveResponse.CompleteListPage>> continuation);

    Object getLeaveReminderMonthRemainingGrantList(String month, Continuation<? super ApiResult<LeaveReminderMonthTimeRemainingGrantsResponse>> continuation);

    /**
     * The plan detail type is written with its full package name because it is not imported.
     */
    Object getLeaveReminderPlanDetail(String planId, Continuation<? super ApiResult<me.obteno.data.network.model.leave.LeaveReminderPlanResponse.Detail>> continuation);

    Object saveLeaveReminderPlan(RequestBody request, Continuation<? super ApiResult<?>> continuation);

    Object modifyLeaveReminderPlan(RequestBody request, Continuation<? super ApiResult<?>> continuation);

    Object requestSubmitManualLeaveReminder(RequestBody request, Continuation<? super ApiResult<?>> continuation);

    /**
     * Validating a manual submission takes only a date String, while the submission itself takes a
     * full RequestBody.
     */
    Object validSubmitManualLeaveReminder(String date, Continuation<? super ApiResult<?>> continuation);

    /**
     * Checks approval for several leave IDs at once, given as a list.
     */
    Object validReminderApproval(List<String> leaveIds, Continuation<? super ApiResult<?>> continuation);
}
