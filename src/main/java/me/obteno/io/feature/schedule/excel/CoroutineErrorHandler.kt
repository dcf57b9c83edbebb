/*
 * Turns failures from coroutines on the schedule spreadsheet screen into feedback for the user. As
 * a CoroutineExceptionHandler element, it first dismisses progress. It then starts a coroutine in
 * viewModelScope that either shows the common error toast or, for
 * AlreadyCompletedRecordLegacyException, emits a popup event listing the closed periods. Last,
 * that coroutine sets the loading flow to false.
 */
package me.obteno.io.feature.schedule.excel

import androidx.lifecycle.viewModelScope
import attendance.popup.AttendanceCloseInfo
import app.util.format
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordLegacyException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.cps.R
import util2.parseDateTime

/**
 * The element is registered under the key passed in, so a coroutine only uses it as its exception
 * handler when that key is CoroutineExceptionHandler.Key.
 */
class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ScheduleExcelViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Progress is dismissed whatever the error; the emits run in a fresh launch because
        // handleException itself cannot suspend.
        viewModel.dismissProgress()
        viewModel.viewModelScope.launch {
            when (exception) {
                is IOCommonException -> viewModel.showToast(this, R.string.commonErrorMessage)

                is AlreadyCompletedRecordLegacyException -> {
                    // Each close execution becomes one AttendanceCloseInfo holding its start, end
                    // and close date. A date that does not parse is shown as an empty string, so
                    // the entry is still kept.
                    val closeInfos = exception.closeExecutions.map { execution ->
                        AttendanceCloseInfo(
                            execution.startDate.parseDateTime()
                                ?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                            execution.endDate.parseDateTime()
                                ?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                            execution.closeDate.parseDateTime()
                                ?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                        )
                    }
                    viewModel._eventFlow.emit(
                        ScheduleExcelViewModel.ScheduleExcelEvent.ShowAttendanceClosePopup(closeInfos)
                    )
                }

                else -> viewModel.showToast(this, R.string.commonErrorMessage)
            }
            // Runs after whichever branch was taken, so the loading state is cleared for the toast
            // and the popup alike.
            viewModel._loadingFlow.emit(false)
        }
    }
}
