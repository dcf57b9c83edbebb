/*
 * A single shared no-op callback: invoking it does nothing and returns Unit.
 */
package me.obteno.io.architecture.leave.reminder.staff

internal object LeaveReminderAssignedScreenNotifiedCardClosure1x3 : () -> Unit {
    override fun invoke() = Unit
}
