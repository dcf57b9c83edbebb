/*
 * Emits a PunchInNotAvailable event with null detail to the model's event flow; the given scope is
 * unused.
 */
package me.obteno.io.architecture.staff.home.compose.card

import kotlinx.coroutines.CoroutineScope

internal class AttendanceCardViewModelProcessPunchErrorClosure1x2x1(
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model._events.emit(AttendanceCardViewModel.Event.PunchInNotAvailable(null))
    }
}
