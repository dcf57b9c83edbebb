/*
 * Drives the client time zone edit screen through a one-way loop. Events go into a buffered
 * channel and are folded by the reducer into a state exposed as a StateFlow. Side effects returned
 * by the reducer are pushed into a second channel for the UI to consume. Loading and saving
 * collect use-case flows and turn each LoadState into an event, so every state change passes
 * through the reducer. The country code and starting time zone come from the saved-state arguments
 * and seed the first two events when the state is first collected.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_timezone

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.result.LoadState
import client.timezone.edit.EditClientTimeZoneReducer
import client.timezone.edit.Event
import client.timezone.edit.EditClientTimeZoneUiState
import client.timezone.edit.SideEffect
import client.timezone.edit.findSelectedOffset
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.SaveClientTimeZoneUseCase
import me.obteno.domain.usecase.common.GetClientTimeZonesUseCase
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class EditClientTimeZoneViewModel @Inject constructor(
    private val saveClientTimeZoneUseCase: SaveClientTimeZoneUseCase,
    private val getClientTimeZonesUseCase: GetClientTimeZonesUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val countryCode: String = savedStateHandle.get<String>("countryCode") ?: ""
    private val timeZone: String = savedStateHandle.get<String>("timeZone") ?: ""

    // Intent channel and UI state
    private val intentChannel = Channel<Event>(Channel.BUFFERED)
    private val reducer = EditClientTimeZoneReducer()

    /**
     * SharingStarted.Lazily starts the upstream only when the first collector arrives, then keeps
     * it for the ViewModel's life. Because of this, onStart and any reducer side effects run after
     * construction, by which time sideEffectChannel, declared further down, is already
     * initialized.
     */
    internal val uiState: StateFlow<EditClientTimeZoneUiState> = intentChannel
        .receiveAsFlow()
        .onStart {
            // Both seeding events go through sendIntent, so they are queued in the channel and
            // folded in by scan like any other event.
            sendIntent(Event.InitializingTimeZone(timeZone))
            sendIntent(Event.LoadTimeZoneOffset(countryCode, timeZone))
        }
        .scan(EditClientTimeZoneUiState()) { currentState, intent ->
            reduceState(currentState, intent)
        }
        .stateIn(
            scope = this.viewModelScope,
            started = SharingStarted.Lazily,
            EditClientTimeZoneUiState()
        )

    fun loadTimeZone() {
        viewModelScope.launch {
            val state = uiState.value

            // Uses the offset currently selected in state and falls back to the time zone given at
            // start only when nothing is selected.
            val countryTimeZoneId = state.timeZoneOffsets.findSelectedOffset()?.timeZone
                ?: state.initialTimeZone

            getClientTimeZonesUseCase.getTimeZones(countryCode, countryTimeZoneId)
                .collect { loadState ->
                    when (loadState) {
                        is LoadState.Success ->
                            sendIntent(Event.LoadTimeZoneSuccess(loadState.data))

                        is LoadState.Error ->
                            sendIntent(Event.LoadTimeZoneError)

                        LoadState.Loading ->
                            sendIntent(Event.LoadTimeZoneLoading)
                    }
                }
        }
    }

    // Process intent
    private fun reduceState(
        currentState: EditClientTimeZoneUiState,
        intent: Event,
    ): EditClientTimeZoneUiState {
        // The reducer returns the new state together with its side effects. Sending the effects
        // here ties each one to the event that produced it.
        val (newState, sideEffects) = reducer.reduce(currentState, intent)
        sideEffects.forEach { effect ->
            sendSideEffect(effect)
        }
        return newState
    }

    fun saveClientTimeZone() {
        viewModelScope.launch {
            val state = uiState.value

            val countryTimeZoneId = state.timeZoneOffsets.findSelectedOffset()?.timeZone
            // When no offset is selected, the use case is never called and the reducer receives a
            // SaveError instead.
            if(countryTimeZoneId == null) {
                sendIntent(Event.SaveError)
                return@launch
            }

            saveClientTimeZoneUseCase(countryTimeZoneId)
                .collect { loadState ->
                    when (loadState) {
                        is LoadState.Success ->
                            sendIntent(Event.SaveSuccess)

                        is LoadState.Error ->
                            sendIntent(Event.SaveError)

                        LoadState.Loading ->
                            sendIntent(Event.SaveLoading)
                    }
                }
        }
    }

    // Side effects channel
    private val sideEffectChannel = Channel<SideEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to a single collector, so effects are consumed once rather
     * than replayed to later collectors.
     */
    internal val sideEffects: Flow<SideEffect> = sideEffectChannel.receiveAsFlow()

    /**
     * Sending from a new coroutine lets callers fire events without suspending on the channel.
     */
    internal fun sendIntent(intent: Event) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    /**
     * Launched separately so that reduceState, which runs inside scan, does not suspend while an
     * effect is sent.
     */
    private fun sendSideEffect(effect: SideEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(effect)
        }
    }
}
