/*
 * Loads one user's schedule change history for a date and gives it to the screen. loadHistory
 * wraps the use-case call in progress show and dismiss events, then writes the result into a state
 * flow, or also emits a one-off empty-popup effect when no entries come back. Failures in the
 * launched work go to ExceptionHandler, which turns them into toasts.
 */
package me.obteno.io.feature.schedule.history

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.resources2.StringIds
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.schedule.GetUserScheduleChangeHistory
import schedule.ui.ScheduleChangeHistoryUiState
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class ScheduleChangeHistoryViewModel @Inject constructor(
    private val historyUseCase: GetUserScheduleChangeHistory
) : BaseViewModel() {

    /**
     * No replay is set, so a ShowEmptyPopup emitted while nothing collects is not kept for a later
     * collector.
     */
    private val events = MutableSharedFlow<UiEffect>()
    val eventFlow = events.asSharedFlow()

    private val mutableUiState = MutableStateFlow(ScheduleChangeHistoryUiState.empty())
    val uiState = mutableUiState.asStateFlow()

    /**
     * The getter builds a new handler on each read; each one only holds a reference back to this
     * model.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(this)

    fun loadHistory(user: User, date: DateTime) {
        // With no userId the load is skipped silently: no progress, no state change, no effect.
        val userId = user.userId ?: return

        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)

            val result = historyUseCase.invoke(
                GetUserScheduleChangeHistory.ChangeHistoryRequestValues(
                    userId = userId,
                    schDate = date
                )
            )

            // If the use case throws, this line is never reached, so the exception handler must
            // hide the progress instead.
            uiEventFlow.emit(UiEvent.DismissProgress)

            val scheduleChangeHistory = result.histories

            // A null list and an empty list both end here. histories is not copied, so the state
            // keeps whatever list it already held.
            if (scheduleChangeHistory.isNullOrEmpty()) {
                mutableUiState.update { it.copy(user = result.user, firstLoad = false) }
                events.emit(UiEffect.ShowEmptyPopup)
            } else {
                mutableUiState.update { it.copy(
                    user = result.user,
                    histories = scheduleChangeHistory,
                    firstLoad = false
                ) }
            }
        }
    }

    // Reports coroutine failures as toasts and hides the progress indicator.
    class ExceptionHandler(private val model: ScheduleChangeHistoryViewModel) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // handleException is not a suspend function, so emitting needs a new coroutine in
            // viewModelScope.
            model.viewModelScope.launch {
                if (exception is IOCommonException) {
                    val errorBody = exception.errorBody

                    // When errorBody is null, both the code and the message show up in the text as
                    // "null".
                    model.uiEventFlow.emit(
                        UiEvent.ShowToast(
                            toastParam = UiEvent.ToastParam.StringToastParam(
                                message = "[${errorBody?.errorCode}] message : ${errorBody?.errorMessage}"
                            )
                        )
                    )
                } else {
                    exception.printStackTrace()
                    model.uiEventFlow.emit(
                        UiEvent.ShowToast(
                            toastParam = UiEvent.ToastParam.ResToastParam(R.string.common_error_message)
                        )
                    )
                }

                model.uiEventFlow.emit(UiEvent.DismissProgress)
            }
        }
    }

    /**
     * One-off effects that go to eventFlow, apart from the lasting state in uiState.
     */
    sealed class UiEffect {
        data object ShowEmptyPopup : UiEffect()
    }

}
