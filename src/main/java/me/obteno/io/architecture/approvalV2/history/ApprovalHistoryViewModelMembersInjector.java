/*
 * Static setters that each assign one use case to the matching field of an
 * ApprovalHistoryViewModel: place, overtime, schedule and leave approvals, the overtime and leave
 * progress counts, and the leave reminder completion list and stats. Each setter writes a distinct
 * field, so they can be called in any order. None of them checks for null.
 */
package me.obteno.io.architecture.approvalV2.history;

import me.obteno.domain.usecase.leave.GetLeaveReminderApprovalCompleteList;
import me.obteno.domain.usecase.leave.GetLeaveReminderApproveCompleteStats;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveApprovals;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveProgressCount;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTApprovals;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTProgressCount;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetPlaceApprovals;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetScheduleApprovals;

public abstract class ApprovalHistoryViewModelMembersInjector {
    /**
     * Writes the field directly; calling again replaces the earlier value.
     */
    public static void injectPlaceApprovals(ApprovalHistoryViewModel approvalHistoryViewModel,
            GetPlaceApprovals placeApprovals) {
        approvalHistoryViewModel.placeApprovals = placeApprovals;
    }

    public static void injectOtApprovals(ApprovalHistoryViewModel approvalHistoryViewModel,
            GetOTApprovals otApprovals) {
        approvalHistoryViewModel.otApprovals = otApprovals;
    }

    /**
     * The target field is otProgressCount, even though the method name spells it OTProgressCount.
     */
    public static void injectOTProgressCount(ApprovalHistoryViewModel approvalHistoryViewModel,
            GetOTProgressCount otProgressCount) {
        approvalHistoryViewModel.otProgressCount = otProgressCount;
    }

    public static void injectScheduleApprovals(ApprovalHistoryViewModel approvalHistoryViewModel,
            GetScheduleApprovals scheduleApprovals) {
        approvalHistoryViewModel.scheduleApprovals = scheduleApprovals;
    }

    public static void injectLeaveApprovals(ApprovalHistoryViewModel approvalHistoryViewModel,
            GetLeaveApprovals leaveApprovals) {
        approvalHistoryViewModel.leaveApprovals = leaveApprovals;
    }

    public static void injectLeaveProgressCount(ApprovalHistoryViewModel approvalHistoryViewModel,
            GetLeaveProgressCount leaveProgressCount) {
        approvalHistoryViewModel.leaveProgressCount = leaveProgressCount;
    }

    /**
     * The reminder setters below fill the two fields for completed leave reminder approvals, the
     * list and the stats.
     */
    public static void injectLeaveReminderApprovalCompleteList(
            ApprovalHistoryViewModel approvalHistoryViewModel,
            GetLeaveReminderApprovalCompleteList leaveReminderApprovalCompleteList) {
        approvalHistoryViewModel.leaveReminderApprovalCompleteList = leaveReminderApprovalCompleteList;
    }

    public static void injectLeaveReminderApproveCompleteStats(
            ApprovalHistoryViewModel approvalHistoryViewModel,
            GetLeaveReminderApproveCompleteStats leaveReminderApproveCompleteStats) {
        approvalHistoryViewModel.leaveReminderApproveCompleteStats = leaveReminderApproveCompleteStats;
    }
}
