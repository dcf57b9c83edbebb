/*
 * Base view model for the schedule calendar that turns coroutine failures into toast events and
 * drives a progress indicator through the shared uiEventFlow. launchWithProgress emits
 * ShowProgress, runs its block, then emits DismissProgress. When a failure reaches
 * exceptionHandler, the handler emits a toast and then DismissProgress, so the progress is closed
 * on that path too. schedule is assigned from outside, and getScheduleUser reads it without the
 * risk of touching it before it is set.
 */
package me.obteno.io.feature.schedule.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import app.resources2.StringIds
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.obteno.io.cps.R

abstract class ScheduleCalendarBaseViewModel : BaseViewModel() {

    /**
     * This getter builds a new handler object on each read. The handler launches into
     * viewModelScope because handleException is not suspending, while emit is.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                viewModelScope.launch {
                    when (exception) {
                        is IOCommonException -> {
                            // Server errors show the code and message from errorBody. If errorBody
                            // is null, both parts render as the text "null" through the string
                            // template.
                            uiEventFlow.emit(
                                UiEvent.ShowToast(
                                    UiEvent.ToastParam.StringToastParam(
                                        "[${exception.errorBody?.errorCode}] message : ${exception.errorBody?.errorMessage}"
                                    )
                                )
                            )
                        }

                        else -> {
                            uiEventFlow.emit(
                                UiEvent.ShowToast(
                                    UiEvent.ToastParam.ResToastParam(R.string.common_error_message)
                                )
                            )
                        }

                    }
                    // This is emitted after either toast, so a failed launchWithProgress does not
                    // leave the progress showing.
                    uiEventFlow.emit(UiEvent.DismissProgress)
                }
            }
        }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException;
     * getScheduleUser avoids that.
     */
    lateinit var schedule: ScheduleCalendarConfig

    /**
     * The calendar's config ([schedule]) once the screen has set it; null before.
     */
    fun getScheduleUser(): ScheduleCalendarConfig? = if (this::schedule.isInitialized) schedule else null

    /**
     * Runs [block] with the progress shown; the progress is dismissed when it ends, and on a
     * failure by [exceptionHandler] after its toast.
     */
    fun launchWithProgress(block: suspend CoroutineScope.() -> Unit): Job = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        block()
        // This is reached only when block returns normally; a thrown failure relies on the
        // handler's DismissProgress instead.
        uiEventFlow.emit(UiEvent.DismissProgress)
    }
}
