/*
 * Composable content lambda that shows the activity's leave reminder feature for the held
 * reminder, and shows nothing when that reminder is null.
 */
package me.obteno.io.architecture.leave.reminder

import androidx.compose.runtime.Composable
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER

class ReminderContent(
    private val reminder: LEAVE_REMINDER?,
    private val activity: LeaveReminderActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing is rendered until a reminder is available
        reminder?.also { leave ->
            activity.LeaveReminderFeature(leave)
        }
    }
}
