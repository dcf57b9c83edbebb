package me.obteno.io.feature.leave.reminder.datechange

import android.app.Activity
import attendance.popup.AttendanceCloseInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the one-time events of [LeaveDateChangeViewModel]: finishes the screen, or hands the
 * dates of an error to the route and opens the popup that shows them.
 */
internal class LeaveDateChangeCollector(
    private val activity: Activity,
    private val setInvalidRequestDates: (List<String>) -> Unit,
    private val showInvalidRequestDatesPopup: () -> Unit,
    private val showAttendanceCloseAlertPopup: () -> Unit,
    private val setCloseAlertInfo: (List<AttendanceCloseInfo>) -> Unit
) : FlowCollector<LeaveDateChangeViewModel.UiEvent> {

    override suspend fun emit(value: LeaveDateChangeViewModel.UiEvent) {
        when (value) {
            LeaveDateChangeViewModel.UiEvent.FinishActivity -> activity.finish()
            is LeaveDateChangeViewModel.UiEvent.ShowAttendanceClosePopup -> {
                setCloseAlertInfo(value.executions)
                showAttendanceCloseAlertPopup()
            }
            is LeaveDateChangeViewModel.UiEvent.ShowInvalidRequestLeavePopup -> {
                setInvalidRequestDates(value.invalidDates)
                showInvalidRequestDatesPopup()
            }
        }
    }
}
