/*
 * Turns a reminder submit status into its localized label, which the reminder status getters in
 * LeaveMainLeave use.
 */
package app.leave3

import android.content.Context
import app.resources2.StringIds
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.cps.R

/**
 * Six statuses map to strings. Any other value returns null, which those getters treat as having
 * no status to show.
 */
fun LeaveReminderSubmitStatusType.getSubmitStatusText(context: Context): String? {
    return when (this) {
        LeaveReminderSubmitStatusType.NEED_SUBMIT -> context.getString(R.string.reminder_status_need_submit)
        LeaveReminderSubmitStatusType.APPROVED -> context.getString(R.string.reminder_status_approved)
        LeaveReminderSubmitStatusType.REJECTED -> context.getString(R.string.reminder_status_rejected)
        LeaveReminderSubmitStatusType.WAIT_APPROVE -> context.getString(R.string.reminder_status_wait_approve)
        LeaveReminderSubmitStatusType.ASSIGNED -> context.getString(R.string.reminder_status_assigned)
        LeaveReminderSubmitStatusType.NEED_ASSIGN -> context.getString(R.string.reminder_status_need_assign)
        else -> null
    }
}
