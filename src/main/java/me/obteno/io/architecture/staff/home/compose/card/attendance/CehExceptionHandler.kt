/*
 * Coroutine exception handler for the attendance card view model: it logs every uncaught
 * throwable, then launches follow-up work in the view model scope based on the kind of failure.
 * IOCommonException reasons PERMISSION_DENY, GPS_OFF, MOCK_LOCATION and WIFI_SCANNING_FAILED go to
 * dedicated closures. Every other failure clears the busy state, shows a generic error toast and
 * is reported to Sentry.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.lifecycle.viewModelScope
import io.sentry.Sentry
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.ApiLogger
import me.obteno.core.common.legacy_config.exception.IOCommonException
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * 장애 발생 시 Logging
 *
 * CoroutineExceptionHandlerElement
 */
class CehExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: AttendanceCardViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * handleException is not a suspend function, so each branch launches a new coroutine in
     * viewModelScope to emit its events.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // 장애 발생시 이벤트 로깅
        ApiLogger.log(Throwable("AttendanceCardViewModel ceh throwable:$throwable"))
        if (throwable is IOCommonException) {
            // PERMISSION_DENY and GPS_OFF share one closure; any reason not listed, such as
            // another string, takes the generic error path.
            when (throwable.reason) {
                "PERMISSION_DENY", "GPS_OFF" -> model.viewModelScope.launch(
                    block = AttendanceCardViewModelCehClosure1x1(model)
                )

                "MOCK_LOCATION" -> model.viewModelScope.launch(
                    block = AttendanceCardViewModelCehClosure1x3(model)
                )

                "WIFI_SCANNING_FAILED" -> model.viewModelScope.launch(
                    block = AttendanceCardViewModelCehClosure1x2(model)
                )

                else -> model.viewModelScope.launch {
                    model.clearBusy()
                    model.eventFlow.emit(
                        AttendanceCardViewModel.ViewEvent.ShowToast(
                            model.wrappedContext.getString(
                                R.string.SIMPLE_ERROR
                            ).toString()
                        )
                    )
                    Sentry.captureException(throwable)
                }
            }
        } else {
            // Throwables that are not IOCommonException get the same generic handling: the busy
            // state is cleared before the toast, then Sentry captures the error.
            model.viewModelScope.launch {
                model.clearBusy()
                model.eventFlow.emit(
                    AttendanceCardViewModel.ViewEvent.ShowToast(
                        model.wrappedContext.getString(
                            R.string.SIMPLE_ERROR
                        )
                    )
                )
                Sentry.captureException(throwable)
            }
        }
    }
}
