/*
 * Carries the user, reminder and leave type details for one reminder approval error.
 */
package me.obteno.io.shared.leave

/**
 * Every field is a mutable var, and leaveTypeId has no public accessor.
 */
data class LeaveReminderApprovalError(
        var userName: String,
        var leaveReminderId: String,
        var leaveTypeName: String,
        private var leaveTypeId: String,
        var reminderDays: Double,
        var leaveTypeInfo: LEAVE_TYPE)
