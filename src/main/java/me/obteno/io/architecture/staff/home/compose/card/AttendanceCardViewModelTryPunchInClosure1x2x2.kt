/*
 * Emits a PunchInNotAvailable event using the detail of the captured result, which must be a
 * CheckPunchIn.Result.NotAvailable.
 */
package me.obteno.io.architecture.staff.home.compose.card

import kotlinx.coroutines.CoroutineScope

import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn

internal class AttendanceCardViewModelTryPunchInClosure1x2x2(
    private val model: AttendanceCardViewModel,
    private val result: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws for any other result type, null included.
        model._events.emit(
            AttendanceCardViewModel.Event.PunchInNotAvailable(
                (result as CheckPunchIn.Result.NotAvailable).detail
            )
        )
    }
}
