package me.obteno.data.network.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Leave reminder calls; most take a prebuilt request body whose shape each call defines.
 */
public interface LeaveReminderRepository {
    Object checkLeaveReminder(RequestBody request, Continuation continuation);

    Object submitLeaveReminder(RequestBody request, Continuation continuation);

    Object requestLeaveReminderEncourage(String leaveId, Continuation continuation);

    Object getLeaveReminderDetail(String leaveId, Continuation continuation);

    Object updateLeaveReminder(RequestBody request, Continuation continuation);

    Object cancelLeave(RequestBody request, Continuation continuation);

    Object getLeaveReminderStatusStats(RequestBody request, Continuation continuation);

    Object getLeaveReminderStatusList(RequestBody request, Continuation continuation);

    Object getLeaveReminderApproveWaitList(RequestBody request, Continuation continuation);

    Object getLeaveReminderApproveCompleteList(RequestBody request, Continuation continuation);

    Object getLeaveReminderMonthRemainingGrantList(String month, Continuation continuation);

    Object getLeaveReminderPlanDetail(String planId, Continuation continuation);

    Object saveLeaveReminderPlan(RequestBody request, Continuation continuation);

    Object modifyLeaveReminderPlan(RequestBody request, Continuation continuation);

    Object requestSubmitManualLeaveReminder(RequestBody request, Continuation continuation);

    /**
     * Checks a date before a manual reminder is submitted, so call it before
     * requestSubmitManualLeaveReminder.
     */
    Object validSubmitManualLeaveReminder(String date, Continuation continuation);

    /**
     * Validates several leave ids in one call rather than one call per id.
     */
    Object validReminderApproval(List<String> leaveIds, Continuation continuation);
}
