/*
 * Error-handling step that clears the model's busy state, then emits the SetStateF view event.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope

internal class AttendanceCardViewModelCehClosure1x3(
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs first, so busy is reset even if the emit is cancelled.
        model.clearBusy()

        model.eventFlow.emit(AttendanceCardViewModel.ViewEvent.SetStateF)
    }
}
