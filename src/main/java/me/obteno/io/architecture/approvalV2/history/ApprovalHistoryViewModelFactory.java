/*
 * Builds an ApprovalHistoryViewModel from a context and two use cases by passing them straight to
 * its constructor, so every call returns a new instance. The view model's other use-case fields
 * are assigned by the static setters in ApprovalHistoryViewModelMembersInjector, not here.
 */
package me.obteno.io.architecture.approvalV2.history;

import android.content.Context;

import f5.d_2;

import me.obteno.domain.usecase.approval.GetProcessedAttendanceRequests;
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequests;

public abstract class ApprovalHistoryViewModelFactory implements d_2 {
    public static ApprovalHistoryViewModel create(Context context,
            GetProcessedAttendanceRequests getProcessedAttendanceRequests,
            GetAttendanceTraceModificationRequests getAttendanceTraceModificationRequests) {
        return new ApprovalHistoryViewModel(context, getProcessedAttendanceRequests, getAttendanceTraceModificationRequests);
    }
}
