/*
 * Turns any uncaught failure of a coroutine that carries this handler into UI feedback for the
 * punch-out request reject screen. Each exception first sends the Error intent to the view model
 * and is logged, and then its type picks the reaction. Invalid records get analytics plus a
 * validation check, and already-completed records get analytics plus a closure popup side effect.
 * Self-rejection and every other failure get a message.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout.reject

import attendance.popup.AttendanceCloseInfo
import invalidrecord.InvalidRecords
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.SelfRejectNotAllowedException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.core.common.legacy_config.exception.fromLinkedTreeMap
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.feature.approval.attendance.screen.punchout.reject.intent.PunchOutCreationRequestRejectIntent
import app.resources2.StringIds
import app.util.format
import util2.parseDateTime
import unnamed.ShopLogger
import util.Analysis
import util.Analysis.LeaderAppr.Action
import util.Analysis.LeaderAppr.Popup
import util.Analysis.LeaderAppr.SubAction
import validation.Checks
import me.obteno.io.cps.R

/**
 * Takes its context key from the caller and reports to the given view model; as a context element,
 * it receives a failure only when it is part of the failing coroutine's context.
 */
class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val model: PunchOutCreationRequestRejectViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The Error intent is sent before any branch, so it happens for every exception type,
        // including those that fall through to the else branch.
        model.sendIntent(PunchOutCreationRequestRejectIntent.Error)
        ShopLogger.instance.logDebugMessage(exception.toString())

        // Branches are tested top to bottom, so the specific exception types must stay above
        // IOCommonException if any of them extends it, or they would get the generic message
        // instead.
        when (exception) {
            is InvalidRecordException -> {
                Analysis.LeaderApprTracker.logWithPopup(
                    Action.Attendance,
                    SubAction.PunchOut,
                    Popup.Validation
                )

                // Nothing is verified when the error body is null; otherwise its error data is
                // parsed as InvalidRecords and handed to Checks.verify.
                exception.errorBody?.let { Checks.verify(it.parseErrorData(InvalidRecords::class.java)) }
            }
            is AlreadyCompletedRecordException -> {
                Analysis.LeaderApprTracker.logWithPopup(
                    Action.Attendance,
                    SubAction.PunchOut,
                    Popup.Closure
                )

                // The raw error data is converted into a typed object whose records each become
                // one row of the close popup.
                val data = fromLinkedTreeMap(exception.errorBody.errorData)
                model.postSideEffect(
                    PunchOutCreationRequestRejectViewModel.PunchOutCreationRequestRejectSideEffect.ShowAttendanceClosePopup(
                        data.records.map {
                            // All three dates are parsed and reformatted with the same yyyyMMddEEE
                            // print format; a date that fails to parse becomes an empty string
                            // rather than dropping the row or throwing.
                            AttendanceCloseInfo(
                                startDate = it.startDate
                                    .parseDateTime()
                                    ?.let { time ->
                                        time.format(DateTimePrintFormat.yyyyMMddEEE)
                                    } ?: "",
                                endDate = it.endDate
                                    .parseDateTime()
                                    ?.let { time ->
                                        time.format(DateTimePrintFormat.yyyyMMddEEE)
                                    } ?: ""
                                ,
                                closeDate = it.closeDate
                                    .parseDateTime()
                                    ?.let { time ->
                                        time.format(DateTimePrintFormat.yyyyMMddEEE)
                                    } ?: ""
                            )
                        }
                    )
                )
            }
            is SelfRejectNotAllowedException -> {
                model.showMessage(R.string.self_reject_not_allowed)
            }
            is IOCommonException -> {
                model.showMessage(R.string.common_error)
            }
            else -> {
                model.showMessage(R.string.common_error)
            }
        }
    }
}
