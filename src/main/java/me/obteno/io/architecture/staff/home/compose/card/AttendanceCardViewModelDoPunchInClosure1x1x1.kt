/*
 * Emits a Dismiss event on the view model's mutable event stream during punch-in; the coroutine
 * scope argument is unused.
 */
package me.obteno.io.architecture.staff.home.compose.card

import kotlinx.coroutines.CoroutineScope

internal class AttendanceCardViewModelDoPunchInClosure1x1x1(
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.mutableEvents.emit(AttendanceCardViewModel.CardEvent.Dismiss)
    }
}
