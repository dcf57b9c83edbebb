/*
 * Logs, then emits ShowLongProgress(false) on the view model's event stream so observers hide the
 * long progress indicator for punch-in.
 */
package me.obteno.io.architecture.staff.home.compose.card

import logging.Logger
internal class AttendanceCardViewModelDoPunchInClosure1x3(
    private val model: AttendanceCardViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        Logger.i("Hide Progress : doPunchIn")
        model.mutableEvents.emit(AttendanceCardViewModel.CardEvent.ShowLongProgress(false))
    }
}
