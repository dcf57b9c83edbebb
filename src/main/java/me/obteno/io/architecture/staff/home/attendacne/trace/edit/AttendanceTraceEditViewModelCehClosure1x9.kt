/*
 * Suspend block that handles a NoInputPastAwayBackToWorkException. When the view model can extract
 * a message from the exception's error data, it emits a DateErrorPopup into pastCreateEventsFlow.
 * Otherwise it wraps a fixed string in an Event and assigns it to mutableThird.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.attendance.NoInputPastAwayBackToWorkException
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class AttendanceTraceEditViewModelCehClosure1x9(
    private val throwable: Throwable,
    private val model: AttendanceTraceEditViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // throwable must be a NoInputPastAwayBackToWorkException, or this cast throws.
        val errorBody: ErrorBody? = (throwable as NoInputPastAwayBackToWorkException).errorBody
        val errorData = errorBody?.errorData
        // A null body, null data or a null extractErrorMessage result all lead to the else branch.
        val errorMessage =
            if (errorData != null) model.extractErrorMessage(errorData) else null
        if (errorMessage != null) {
            // The detail is built as prefix, " : ", then message, so prefix "Detail" and message
            // "X" give "Detail : X".
            model.pastCreateEventsFlow.emit(
                AttendanceTraceEditViewModel.PopupEvent.DateErrorPopup(
                    model.wrappedContext.getString(
                        R.string.dateErrorPopupTitle
                    ), "${model.wrappedContext.getString(R.string.dateErrorDetailPrefix)} : $errorMessage")
            )
        } else {
            // No usable detail in the error body: show the generic message instead of the popup
            model.mutableThird.value =
                Event(model.wrappedContext.getString(R.string.noInputPastAwayBackToWorkMessage))
        }
    }
}
