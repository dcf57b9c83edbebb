/*
 * Placed in a coroutine context, the handler receives uncaught exceptions and turns them into UI
 * feedback through the view model it holds. It logs, records analytics for approval popups, and
 * then either shows a toast or dispatches an intent. Close-record failures are unpacked into a
 * list of formatted date ranges for the view model to display. The key given to the constructor
 * becomes this element's context key.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout

import attendance.popup.AttendanceCloseInfo
import app.util.format
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.SelfApprovalNotAllowedException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.core.common.legacy_config.exception.fromLinkedTreeMap
import me.obteno.core.common.utils.DateTimePrintFormat
import app.resources2.StringIds
import unnamed.ShopLogger
import util.Analysis
import util.Analysis.LeaderAppr.Action
import util.Analysis.LeaderAppr.Popup
import util.Analysis.LeaderAppr.SubAction
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * Coroutine exception handler for the punch-out detail screen; maps known failures to a toast or a
 * view-model intent, and shows a generic error toast for any other exception.
 */
class PunchOutExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: PunchOutCreationRequestDetailViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The raw exception text goes to the debug log before anything else, whatever its type.
        ShopLogger.logDebugMessage(exception.toString())
        // Progress is dismissed before the type check, so the spinner clears for every exception,
        // including ones the else branch handles generically.
        model.dismissProgress()
        // Branches are tested from top to bottom, so an exception that matches more than one type
        // takes the first matching branch.
        when (exception) {
            is IOCommonException -> {
                // Only the reason is logged in more detail; the user still sees the same generic
                // toast as the else branch.
                ShopLogger.logDebugMessage(exception.reason.toString())
                model.showToast(R.string.error_common)
            }

            is SelfApprovalNotAllowedException -> {
                // Self-approval is tracked as a closure popup under attendance approve, and the
                // user then gets its specific toast.
                Analysis.LeaderApprTracker.logWithPopup(
                    Action.Attendance,
                    SubAction.Approve,
                    Popup.Closure
                )
                model.showToast(R.string.error_self_approval_not_allowed)

            }

            is InvalidRecordException -> {
                // An invalid record is tracked as an alert popup rather than a closure, and it is
                // handed to the view model as an intent instead of a toast.
                Analysis.LeaderApprTracker.logWithPopup(
                    Action.Attendance,
                    SubAction.Approve,
                    Popup.Alert
                )

                model.dispatch(PunchOutCreationRequestDetailViewModel.Intent.InvalidRecord)
            }

            is AlreadyCompletedRecordException -> {
                // The error body's data is converted into a typed object, and each of its records
                // becomes one AttendanceCloseInfo, in the same order.
                val closeExecutions = exception.errorBody.data
                    .fromLinkedTreeMap()
                    .records.map {
                        // A date that fails to parse gives null, and orEmpty turns that into an
                        // empty string, so one bad date blanks only its own field instead of
                        // stopping the mapping.
                        val start = it.startDate.parseDateTime()
                            ?.format(DateTimePrintFormat.yyyyMMddEEE)
                            .orEmpty()
                        val end = it.endDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE)
                            .orEmpty()
                        val closeDate = it.closeDate.parseDateTime()
                            ?.format(DateTimePrintFormat.yyyyMMddEEE)
                            .orEmpty()
                        AttendanceCloseInfo(startDate = start, endDate = end, closeDate = closeDate)
                    }
                // If the records list is empty, ShowCloseInfo is still dispatched, with an empty
                // list.
                model.dispatch(PunchOutCreationRequestDetailViewModel.Intent.ShowCloseInfo(closeExecutions))
            }

            else -> model.showToast(R.string.error_common)
        }
    }
}
