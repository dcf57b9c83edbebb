/*
 * Adapts the activity's openProfileDialog to a (User) -> Unit callback, passing each user on to
 * it.
 */
package me.obteno.io.architecture.leave.reminder

import me.obteno.io.shared.user.User

internal class LeaveReminderActivityLeaveReminderNavHostClosure1x1x9x1x1(
    private val activity: LeaveReminderActivity,
) : (User) -> Unit {

    override fun invoke(p0: User) {
        activity.openProfileDialog(p0)
    }
}
