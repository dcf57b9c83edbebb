/*
 * Handles a throwable caught by the leave date change screen's coroutine exception handler. It
 * first hides the progress indicator and logs the error. It then picks a reaction from the
 * exception type: simple failures show a toast through the given scope, and date or
 * attendance-close conflicts emit a popup event on the view model's event flow. An exception type
 * not matched below gets only the progress dismissal and the log line.
 */
package me.obteno.io.feature.leave.reminder.datechange

import attendance.popup.AttendanceCloseInfo
import app.util.format
import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.InvalidParamsException
import me.obteno.core.common.legacy_config.exception.fromLinkedTreeMap
import me.obteno.core.common.legacy_config.exception.leave.InvalidRequestLeaveDateException
import me.obteno.core.common.legacy_config.exception.request.AlternateDateRequestAlreadyExistException
import me.obteno.core.common.legacy_config.exception.request.CannotApplyForTheSameException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import unnamed.ShopLogger
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * 코루틴 예외 처리기에서 실행되는 에러 처리 블록
 */
internal class LeaveDateChangeViewModelCehClosure1x1(
    private val viewModel: LeaveDateChangeViewModel,
    private val throwable: Throwable
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Dismissal comes before the type check so the progress indicator is hidden on every
        // branch, including exception types with no matching case.
        viewModel.uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
        ShopLogger.instance.logTaggedDebug("CoroutineExceptionHandler", "throwable : $throwable")
        // No else branch exists, so an unlisted exception type shows nothing to the user.
        when (throwable) {
            is IOCommonException -> {
                viewModel.showToast(scope, R.string.commonError)
            }
            // 이미 요청한 연차인 경우 에러 처리
            is CannotApplyForTheSameException -> {
                viewModel.showToast(scope, R.string.alreadyAppliedLeave)
            }
            // 이미 변경요청한 근무인 경우 에러 처리
            is AlternateDateRequestAlreadyExistException -> {
                viewModel.showToast(scope, R.string.commonError)
            }
            // 파라미터 문제인 경우
            is InvalidParamsException -> {
                viewModel.showToast(scope, R.string.commonError)
            }
            is InvalidRequestLeaveDateException -> {
                // If the error body or its error data is null, no popup is emitted and the user
                // sees no message.
                throwable.errorBody?.errorData?.let {
                    viewModel._events.emit(
                        LeaveDateChangeViewModel.UiEvent.ShowInvalidRequestLeavePopup(viewModel.parseInvalidDates(it))
                    )
                }
            }
            is AlreadyCompletedRecordException -> {
                // Each close execution in the error data becomes one AttendanceCloseInfo holding
                // its start, end and close dates, reformatted for display.
                val closeInfos = throwable.errorBody.errorData.fromLinkedTreeMap().closeExecutions.map {
                    // 근태마감이 걸린 근태기간 조회 에러 처리
                    val startDate = it.startDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE)
                            ?: ""
                    val endDate = it.endDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE)
                            ?: ""
                    val closeDate = it.closeDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE)
                            ?: ""
                    AttendanceCloseInfo(startDate, endDate, closeDate)
                }
                // An empty closeExecutions list still emits the popup event, with no entries in
                // it.
                viewModel._events.emit(LeaveDateChangeViewModel.UiEvent.ShowAttendanceClosePopup(closeInfos))
            }
        }
    }
}
