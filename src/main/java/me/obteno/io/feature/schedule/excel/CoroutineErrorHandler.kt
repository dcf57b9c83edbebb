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
import me.obteno.io.ui.base.BaseViewModel
import resources.R
import util2.parseDateTime

/**
 * Reports coroutine failures to the UI; the emits run in a fresh launch on viewModelScope because
 * handleException itself cannot suspend.
 */
class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ScheduleExcelViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.viewModelScope.launch {
            when (exception) {
                is IOCommonException -> {
                    viewModel.uiEventFlowMutable.emit(
                        BaseViewModel.UiEvent.ShowMessage(
                            BaseViewModel.UiEvent.Message.Text(
                                "[${exception.errorBody?.code}] message : ${exception.errorBody?.message}"
                            )
                        )
                    )
                }

                is AlreadyCompletedRecordLegacyException -> {
                    // Dates that fail to parse become empty strings, so one bad field still leaves
                    // the popup with an entry.
                    val closeInfos = exception.closeExecutions.map { execution ->
                        AttendanceCloseInfo(
                            execution.startDate.parseDateTime()
                                ?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                            execution.endDate.parseDateTime()
                                ?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                            execution.closedAt.parseDateTime()
                                ?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                        )
                    }
                    // This case goes to the excel event flow rather than the generic UI message
                    // flow.
                    viewModel.excelEventFlowMutable.emit(
                        ScheduleExcelViewModel.ExcelEvent.ShowAlreadyCompleted(closeInfos)
                    )
                }

                else -> {
                    viewModel.uiEventFlowMutable.emit(
                        BaseViewModel.UiEvent.ShowMessage(
                            BaseViewModel.UiEvent.Message.Resource(R.string.error_message_default)
                        )
                    )
                }
            }
            // Runs after every branch so the loading indicator is hidden whatever the error type.
            viewModel.uiEventFlowMutable.emit(BaseViewModel.UiEvent.HideLoading)
        }
    }
}
