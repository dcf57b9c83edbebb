/*
 * Turns coroutine failures from the punch-out request view model into screen feedback. Every
 * failure first sends an error intent to the view model and logs the exception text, then branches
 * on its type. A closed-attendance failure is tracked in analytics and becomes a popup side effect
 * that lists the closure periods. An invalid-record failure is tracked as a doubled-record error
 * and shows the generic toast, as do all other failures.
 */
package me.obteno.io.feature.attendance.request.punchout.request

import app.util.format
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.ShopLogger
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.core.common.legacy_config.exception.fromLinkedTreeMap
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.feature.attendance.request.punchout.request.intent.RequestIntent
import attendance.popup.AttendanceCloseInfo
import apierror.InvalidRecords
import app.resources2.StringIds
import util.Analysis
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * Works as a coroutine context element under the key it is given, so coroutines launched with it
 * report uncaught exceptions here.
 */
class RequestViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: RequestViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Runs for every exception type, before any toast or popup.
        viewModel.sendIntent(RequestIntent.ErrorEvent)
        ShopLogger.instance.logDebugMessage(exception.toString())
        when (exception) {
            is InvalidRecordException -> {
                Analysis.AttEditTracker.logWithError(
                    Analysis.AttEdit.SubAction.PunchOut,
                    Analysis.AttEdit.Error.Doubled
                )
                // The error body is parsed when present, and a toast is shown in every case.
                exception.errorBody?.let {
                    it.parseErrorData(InvalidRecords::class.java)
                }
                viewModel.showToast(R.string.genericError)
            }
            is AlreadyCompletedRecordException -> {
                Analysis.AttEditTracker.logWithPopup(
                    Analysis.AttEdit.SubAction.PunchOut,
                    Analysis.AttEdit.Popup.Closure
                )
                // Each close execution becomes one AttendanceCloseInfo. A start, end or close date
                // that fails to parse is shown as an empty string, and the entry is still kept.
                val closeInfos = exception.errorBody.errorData.fromLinkedTreeMap().closeExecutions.map {
                    AttendanceCloseInfo(
                        it.startDate.parseDateTime()?.let { date ->
                            date.format(DateTimePrintFormat.yyyyMMddEEE)
                        } ?: "",
                        it.endDate.parseDateTime()?.let { date ->
                            date.format(DateTimePrintFormat.yyyyMMddEEE)
                        } ?: "",
                        it.closeDate.parseDateTime()?.let { date ->
                            date.format(DateTimePrintFormat.yyyyMMddEEE)
                        } ?: ""
                    )
                }
                viewModel.emitSideEffect(
                    RequestViewModel.SideEffect.ShowAttendanceClosePopup(
                        closeInfos
                    )
                )
            }
            
            is IOCommonException -> {
                viewModel.showToast(R.string.genericError)
            }
            else ->  {
                viewModel.showToast(R.string.genericError)
            }
        }
    }
}
