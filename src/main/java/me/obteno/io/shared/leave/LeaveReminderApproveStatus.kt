/*
 * Lists the two values the private status field of LeaveReminderApproval can take.
 */
package me.obteno.io.shared.leave

enum class LeaveReminderApproveStatus {
    MY_APPROVE_WAIT,
    OTHER_APPROVE_CHECK
}
