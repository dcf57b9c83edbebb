/*
 * Static setters that each write one dependency into a field of an already constructed
 * ApprovalV2ViewModel, supplying use cases that its constructor does not take. Each setter touches
 * a single field and reads no other state, so they can run in any order; calling one twice keeps
 * the last value, and null is stored as given.
 */
package me.obteno.io.architecture.approvalV2;

import me.obteno.domain.usecase.leave.ApprovalLeaveReminderList;
import me.obteno.domain.usecase.leave.GetLeaveReminderApprovalWaitList;
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalLeaves;
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalOverTimes;
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalPlaces;
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalPunchOuts;
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalSchedules;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveApprovals;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTApprovals;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetPlaceApprovals;
import me.obteno.io.architecture.approvalV2.domain.usecase.GetScheduleApprovals;

public abstract class ApprovalV2ViewModelInjector {
   public static void setApprovalLeaveReminderList(ApprovalV2ViewModel instance, ApprovalLeaveReminderList approvalLeaveReminderList) {
      instance.approvalLeaveReminderList = approvalLeaveReminderList;
   }

   public static void setApprovalLeaves(ApprovalV2ViewModel instance, ApprovalLeaves approvalLeaves) {
      instance.approvalLeaves = approvalLeaves;
   }

   public static void setApprovalOverTimes(ApprovalV2ViewModel instance, ApprovalOverTimes approvalOverTimes) {
      instance.approvalOverTimes = approvalOverTimes;
   }

   public static void setApprovalPlaces(ApprovalV2ViewModel instance, ApprovalPlaces approvalPlaces) {
      instance.approvalPlaces = approvalPlaces;
   }

   public static void setApprovalPunchOuts(ApprovalV2ViewModel instance, ApprovalPunchOuts approvalPunchOuts) {
      instance.approvalPunchOuts = approvalPunchOuts;
   }

   public static void setApprovalSchedules(ApprovalV2ViewModel instance, ApprovalSchedules approvalSchedules) {
      instance.approvalSchedules = approvalSchedules;
   }

   /**
    * The setter name drops the Get prefix and the field carries a UseCase suffix, so search by the
    * field name leaveApprovalsUseCase when tracing where it is assigned.
    */
   public static void setLeaveApprovals(ApprovalV2ViewModel instance, GetLeaveApprovals getLeaveApprovals) {
      instance.leaveApprovalsUseCase = getLeaveApprovals;
   }

   /**
    * Writes leaveReminderWaitListUseCase, a field name that differs from both the setter name and
    * the parameter type.
    */
   public static void setLeaveReminderApprovalWaitList(ApprovalV2ViewModel instance, GetLeaveReminderApprovalWaitList getLeaveReminderApprovalWaitList) {
      instance.leaveReminderWaitListUseCase = getLeaveReminderApprovalWaitList;
   }

   /**
    * Stores into otApprovalsUseCase, following the same naming pattern as the other Get-style
    * setters.
    */
   public static void setOTApprovals(ApprovalV2ViewModel instance, GetOTApprovals getOTApprovals) {
      instance.otApprovalsUseCase = getOTApprovals;
   }

   /**
    * Stores the place approval query into placeApprovalsUseCase, a field separate from
    * approvalPlaces set above.
    */
   public static void setPlaceApprovals(ApprovalV2ViewModel instance, GetPlaceApprovals getPlaceApprovals) {
      instance.placeApprovalsUseCase = getPlaceApprovals;
   }

   /**
    * Stores into scheduleApprovalsUseCase, distinct from the approvalSchedules field written by
    * setApprovalSchedules.
    */
   public static void setScheduleApprovals(ApprovalV2ViewModel instance, GetScheduleApprovals getScheduleApprovals) {
      instance.scheduleApprovalsUseCase = getScheduleApprovals;
   }
}
