/*
 * Suspend callback bound to the view model: when invoked, it logs and then emits
 * ShowLongProgress(false) on the model's mutable event stream.
 */
package me.obteno.io.architecture.staff.home.compose.card

import logging.Logger
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardViewModel.CardEvent

internal class AttendanceCardViewModelDoPunchOutClosure1x3(
    val model: AttendanceCardViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        Logger.i("Hide Progress : doPunchOut")
        model.mutableEvents.emit(CardEvent.ShowLongProgress(false))
    }
}
