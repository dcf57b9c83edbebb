/*
 * Stateless static factory that builds ApprovalV2ViewModel from an application context and five
 * use cases; the class is abstract, so it is used only through create.
 */
package me.obteno.io.architecture.approvalV2;

import android.content.Context;

import di.ViewModelAssistedFactory;

import me.obteno.domain.usecase.approval.ApproveAllAttendanceTraceModificationRequests;
import me.obteno.domain.usecase.approval.GetPendingAttendanceRequests;
import me.obteno.domain.usecase.approval.RejectAllAttendanceTraceModificationRequests;
import me.obteno.domain.usecase.leave.RequestSubmitManualLeaveReminder;
import me.obteno.domain.usecase.leave.ValidReminderApproval;

public abstract class ApprovalV2ViewModelFactory implements ViewModelAssistedFactory {
   /**
    * Forwards every argument unchanged and in the same order to the ApprovalV2ViewModel
    * constructor; none is checked for null, and each call returns a new instance.
    */
   public static ApprovalV2ViewModel create(Context appContext, ValidReminderApproval validReminderApproval, GetPendingAttendanceRequests getPendingAttendanceRequests, RequestSubmitManualLeaveReminder requestSubmitManualLeaveReminder, ApproveAllAttendanceTraceModificationRequests approveAllAttendanceTraceModificationRequests, RejectAllAttendanceTraceModificationRequests rejectAllAttendanceTraceModificationRequests) {
      return new ApprovalV2ViewModel(appContext, validReminderApproval, getPendingAttendanceRequests, requestSubmitManualLeaveReminder, approveAllAttendanceTraceModificationRequests, rejectAllAttendanceTraceModificationRequests);
   }
}
