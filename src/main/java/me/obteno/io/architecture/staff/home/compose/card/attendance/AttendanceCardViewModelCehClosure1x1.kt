package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.cps.R.string as Strings

// Error handler step: resets the state and shows an error message as a toast
internal class AttendanceCardViewModelCehClosure1x1(
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.clearBusy()

        // The message is read from the wrapped context after the reset, so the toast always
        // follows the cleared state.
        val text = model.wrappedContext.getString(Strings.error_message)
        model.eventFlow.emit(AttendanceCardViewModel.ViewEvent.ShowToast(text))
    }
}
