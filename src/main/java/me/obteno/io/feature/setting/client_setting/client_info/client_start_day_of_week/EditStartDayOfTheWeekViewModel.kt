/*
 * A Hilt view model for choosing and saving a client's schedule week start day. Every event goes
 * into a buffered channel, and scan folds it through the reducer into the UI state. Any effects
 * the reducer returns are sent on a separate channel for the screen to collect. When uiState is
 * first collected, the start day read from the saved state is sent as the opening event. Saving
 * reads the day from the current state and turns each load state from the use case into another
 * event.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week

import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.model.enums.toWeekDayUiType
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekReducer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.result.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import me.obteno.core.common.enums.WeekDay
import me.obteno.domain.usecase.client.SaveClientScheduleWeekStartDayUseCase
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekEvent
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekSideEffect
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekUiState
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class EditStartDayOfTheWeekViewModel @Inject constructor(
    private val saveClientScheduleWeekStartDayUseCase: SaveClientScheduleWeekStartDayUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing argument is passed as an empty string; if findByType yields null, the opening
     * event becomes NoStartDay.
     */
    private val startDay: WeekDay? =
        WeekDay.findByType(savedStateHandle.get<String>("scheduleWeekStartDayType") ?: "")

    private val reducer = EditStartDayOfTheWeekReducer()
    private val intentChannel = Channel<EditStartDayOfTheWeekEvent>(Channel.BUFFERED)
    private val sideEffectChannel = Channel<EditStartDayOfTheWeekSideEffect>(Channel.BUFFERED)

    val sideEffects: Flow<EditStartDayOfTheWeekSideEffect> = sideEffectChannel.receiveAsFlow()
    val uiState = intentChannel
        .receiveAsFlow()
        .onStart {
            // This runs when collection starts, which with SharingStarted.Lazily means the first
            // subscriber. The event goes through the channel and the reducer like any other event.
            startDay?.let {
                sendEvent(EditStartDayOfTheWeekEvent.StartDayLoaded(startDay.toWeekDayUiType()))
            } ?: sendEvent(EditStartDayOfTheWeekEvent.NoStartDay)
        }
        .scan(EditStartDayOfTheWeekUiState(), ::reduceState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = EditStartDayOfTheWeekUiState()
        )

    /**
     * Effects are sent before the new state is returned, each in its own launched coroutine, so
     * reduce itself never suspends.
     */
    private fun reduceState(
        currentState: EditStartDayOfTheWeekUiState,
        intent: EditStartDayOfTheWeekEvent,
    ): EditStartDayOfTheWeekUiState {
        val result = reducer.reduce(currentState, intent)
        result.effects.forEach { effect ->
            sendSideEffect(effect)
        }
        return result.state
    }

    fun saveStartDayOfTheWeek() {
        viewModelScope.launch {
            // Until uiState has a subscriber, value is the initial state, so a null type there
            // leads to NoWeekDayType.
            uiState.value.type?.let { type ->
                saveClientScheduleWeekStartDayUseCase(
                    scheduleWeekStartDay = type.type
                ).collect {
                        // Each load state becomes an event: Loading maps to SaveLoading, Error to
                        // SaveFailed and Success to SaveSucceeded.
                        when (it) {
                            is LoadState.Error ->
                                sendEvent(EditStartDayOfTheWeekEvent.SaveFailed)

                            LoadState.Loading ->
                                sendEvent(EditStartDayOfTheWeekEvent.SaveLoading)

                            is LoadState.Success ->
                                sendEvent(EditStartDayOfTheWeekEvent.SaveSucceeded)

                        }
                    }
            } ?: sendEvent(EditStartDayOfTheWeekEvent.NoWeekDayType)
        }
    }

    /**
     * Launching the send lets callers that are not suspending, such as UI handlers, post events.
     */
    fun sendEvent(intent: EditStartDayOfTheWeekEvent) {
        viewModelScope.launch { intentChannel.send(intent) }
    }

    private fun sendSideEffect(effect: EditStartDayOfTheWeekSideEffect) {
        viewModelScope.launch { sideEffectChannel.send(effect) }
    }
}
