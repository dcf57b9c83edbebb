/*
 * Emits a PunchInNotAvailable event whose detail comes from the captured punch result, which must
 * be a CheckPunchIn.Result.NotAvailable.
 */
package me.obteno.io.architecture.staff.home.compose.card

import kotlinx.coroutines.CoroutineScope

import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn

internal class AttendanceCardViewModelProcessPunchErrorClosure1x2x2(
    private val model: AttendanceCardViewModel,
    private val punchResult: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if punchResult is any other type, null included.
        model._events.emit(
            AttendanceCardViewModel.Event.PunchInNotAvailable(
                (punchResult as CheckPunchIn.Result.NotAvailable).detail
            )
        )
    }
}
