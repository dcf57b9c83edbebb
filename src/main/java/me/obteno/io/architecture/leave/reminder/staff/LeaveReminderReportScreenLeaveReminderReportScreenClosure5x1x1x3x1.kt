/*
 * Callback with no arguments that asks the report view model to clear its signature.
 */
package me.obteno.io.architecture.leave.reminder.staff

internal class LeaveReminderReportScreenLeaveReminderReportScreenClosure5x1x1x3x1(
    private val viewModel: LeaveReminderReportViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.clearSignature()
    }
}
