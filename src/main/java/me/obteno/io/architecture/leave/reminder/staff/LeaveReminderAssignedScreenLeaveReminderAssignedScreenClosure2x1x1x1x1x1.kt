/*
 * Wraps openProfile as a Function1 object, and each invoke passes the given User unchanged to
 * openProfile.
 */
package me.obteno.io.architecture.leave.reminder.staff

import me.obteno.io.shared.user.User

internal class LeaveReminderAssignedScreenLeaveReminderAssignedScreenClosure2x1x1x1x1x1(private val openProfile: (User) -> Unit) : Function1<User, Unit> {
    override fun invoke(user: User) {
        openProfile(user)
    }
}
