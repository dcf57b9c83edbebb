/*
 * Wraps the back callback as a Function0, and each invoke calls back once.
 */
package me.obteno.io.architecture.leave.reminder.staff

internal class LeaveReminderAssignedScreenLeaveReminderAssignedScreenClosure1x1x1(private val back: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        back()
    }
}
