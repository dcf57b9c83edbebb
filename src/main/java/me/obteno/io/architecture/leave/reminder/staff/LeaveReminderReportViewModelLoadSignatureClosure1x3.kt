/*
 * Emits Progress(false) on the view model's events flow, which ReportEventCollector turns into
 * setting showProgress to false.
 */
package me.obteno.io.architecture.leave.reminder.staff

import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderReportViewModel.UiEvent

internal class LeaveReminderReportViewModelLoadSignatureClosure1x3(
    private val viewModel: LeaveReminderReportViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(UiEvent.Progress(false))
    }
}
