package me.obteno.io.architecture.staff.home.attendacne.trace

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.attendance.RecordDoesNotEndWithPunchOutAfterDeletionException
import me.obteno.core.common.legacy_config.exception.fromLinkedTreeMap
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceViewModel.ViewEvent
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * An exception handler for catching exceptions that have an impact on the UI.
 */
class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: AttendanceTraceViewModel
) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    /**
     * Loading is cleared first in both the progress event and the flow, so a failure never leaves a
     * spinner running.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.mutableFourth.value = Event(false)
        model._loading.update { false }

        ShopLogger.logDebugMessage(exception.localizedMessage)
        // Order matters: specific exceptions must come before IOCommonException if they extend it,
        // or they would get the generic message.
        when (exception) {
            is RecordDoesNotEndWithPunchOutAfterDeletionException -> {
                model.mutableThird.value = Event(model.wrappedContext.getString(R.string.recordNotEndingWithPunchOutError))
            }

            is IOCommonException -> {
                model.mutableThird.value = Event(
                    model.wrappedContext.getString(R.string.commonErrorMessage)
                )
            }

            is IllegalArgumentException -> {
                // IllegalArgumentException, such as a missing user and ID at start, goes through
                // the event flow as a toast instead of the toast channel.
                model.emitViewEvent(
                    ViewEvent.Error(
                        model.wrappedContext.getString(
                            R.string.commonErrorMessage
                        )
                    )
                )
            }

            is AlreadyCompletedRecordException -> {
                // The error body is converted to find the close executions that block the edit,
                // which the conflict popup then lists.
                model.emitViewEvent(
                    ViewEvent.ShowAttendanceClosePopup(
                        exception.errorBody.errorData.fromLinkedTreeMap().closeExecutions
                    )
                )
            }

            else -> {
                model.mutableThird.value = Event(
                    model.wrappedContext.getString(R.string.commonErrorMessage)
                )
            }
        }
    }
}
