/*
 * Forwards each User passed to invoke straight to openProfile and does nothing else.
 */
package me.obteno.io.architecture.leave.reminder.staff

import me.obteno.io.shared.user.User

internal class LeaveReminderAssignedScreenLeaveReminderAssignedScreenClosure2x1x1x3x1x1(
    private val openProfile: (User) -> Unit
) : (User) -> Unit {
    override fun invoke(user: User) {
        openProfile(user)
    }
}
