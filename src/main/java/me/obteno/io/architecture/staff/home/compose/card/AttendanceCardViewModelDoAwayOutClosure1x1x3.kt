/*
 * Logs, then emits ShowLongProgress(false) on the view model's event stream so observers hide the
 * long progress indicator after away-out.
 */
package me.obteno.io.architecture.staff.home.compose.card

import logging.Logger
internal class AttendanceCardViewModelDoAwayOutClosure1x1x3(
    private val model: AttendanceCardViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        Logger.i("Hide Progress : doAwayOut")
        model.mutableEvents.emit(AttendanceCardViewModel.CardEvent.ShowLongProgress(false))
    }
}
