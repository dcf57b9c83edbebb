/*
 * Logs a message and then hides the long progress indicator by emitting a ShowLongProgress event
 * with false.
 */
package me.obteno.io.architecture.staff.home.compose.card

import logging.Logger
internal class AttendanceCardViewModelTryReturnInClosure1x1x1x3(
    private val viewModel: AttendanceCardViewModel,
    ) : suspend () -> Unit {

    override suspend fun invoke() {
        Logger.i("Hide Progress : tryReturnIn 2")
        viewModel.mutableEvents.emit(AttendanceCardViewModel.ViewEvent.ShowLongProgress(false))
    }
}
