/*
 * Suspend block that emits a single CommonErrorPopup built from commonErrorPopupMessage8 into
 * pastCreateEventsFlow; the scope argument is not used.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit

import kotlinx.coroutines.CoroutineScope
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class AttendanceTraceEditViewModelCehClosure1x8(
    private val model: AttendanceTraceEditViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // getString runs inside invoke, so the message is resolved when the block executes.
        model.pastCreateEventsFlow.emit(
            AttendanceTraceEditViewModel.PopupEvent.CommonErrorPopup(
                model.wrappedContext.getString(R.string.commonErrorPopupMessage8)
            )
        )
    }
}
