/*
 * Suspend block that forwards an InvalidRecordException's error data to the view model's
 * reportError, doing nothing when the error body or its data is null.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException

internal class AttendanceTraceEditViewModelCehClosure1x2(
    private val throwable: Throwable,
    private val model: AttendanceTraceEditViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // throwable must be an InvalidRecordException, or this cast throws.
        val errorBody: ErrorBody? = (throwable as InvalidRecordException).errorBody
        val errorData = errorBody?.errorData
        if (errorData != null) {
            model.reportError(errorData)
        }
    }
}
