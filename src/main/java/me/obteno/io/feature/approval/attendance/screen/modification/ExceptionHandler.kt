/*
 * The handler is installed in a coroutine context under the handler key and receives the view
 * model's uncaught coroutine failures. Each failure is logged and the loading indicator is hidden
 * through an intent. The exception type then picks the feedback: a close popup built from the
 * server's record list, an invalid-record popup, or a toast. Only the two popup cases send an
 * analytics event first.
 */
package me.obteno.io.feature.approval.attendance.screen.modification

import app.resources2.StringIds
import app.util.format
import attendance.popup.AttendanceCloseInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordExceptionKt.fromLinkedTreeMap
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.SelfApprovalNotAllowedException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.feature.approval.attendance.screen.modification.intent.AttendanceModificationRequestDetailIntent
import util.Analysis
import unnamed.ShopLogger
import util2.parseDateTime
import me.obteno.io.cps.R

// Maps request failures to popups or toasts after hiding the loading state.
class ExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: AttendanceModificationRequestDetailViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ShopLogger.logDebugMessage(exception.toString())
        // Sent before the type check, so loading is hidden even when no specific branch matches.
        model.sendIntent(AttendanceModificationRequestDetailIntent.HideLoading)
        // The IOCommonException branch and the else branch both show the same generic error toast.
        when(exception) {
            is AlreadyCompletedRecordException -> {
                Analysis.LeaderApprTracker.logWithPopup(
                    categoryName = Analysis.LeaderAppr.Action.Attendance,
                    action = Analysis.LeaderAppr.SubAction.Approve,
                    value = Analysis.LeaderAppr.Popup.Closure
                )
                // The error body's data is converted from a LinkedTreeMap into a typed object
                // whose items each carry start, end and close date strings.
                val items = exception.errorBody.data.fromLinkedTreeMap().items
                items.map { record ->
                    val startDate = record.startDate.parseDateTime()?.let {
                        it.format(DateTimePrintFormat.yyyyMMddEEE)
                    } ?: ""
                    val endDate = record.endDate.parseDateTime()?.let {
                        it.format(DateTimePrintFormat.yyyyMMddEEE)
                    } ?: ""
                    val closeDate = record.closeDate.parseDateTime()?.let {
                        it.format(DateTimePrintFormat.yyyyMMddEEE)
                    } ?: ""

                    val closeInfo = AttendanceCloseInfo(
                        startDate = startDate,
                        endDate = endDate,
                        closeDate = closeDate
                    )
                    closeInfo
                }
                    .let {
                        // The whole mapped list goes out as a single side effect, and this happens
                        // even when items is empty.
                        model.emitSideEffect(
                            AttendanceModificationRequestDetailViewModel.SideEffect.ShowAttendanceClosePopup(
                                closeInfos = it
                            )
                        )
                    }
            }
            is InvalidRecordException -> {
                Analysis.LeaderApprTracker.logWithPopup(
                    categoryName = Analysis.LeaderAppr.Action.Attendance,
                    action = Analysis.LeaderAppr.SubAction.Approve,
                    value = Analysis.LeaderAppr.Popup.Alert
            )
                model.emitSideEffect(AttendanceModificationRequestDetailViewModel.SideEffect.ShowInvalidPopup)
            }
            is SelfApprovalNotAllowedException -> {
                // Self-approval has its own message, and unlike the popup cases no analytics event
                // is logged for it.
                model.showToast(R.string.selfApprovalNotAllowed)
            }
            is IOCommonException -> model.showToast(R.string.commonError)
            else -> model.showToast(R.string.commonError)
        }
    }
}
