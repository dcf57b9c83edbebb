/*
 * Edits a client's map type by turning user actions and save results into events, folding each
 * event through a reducer into the UI state, and emitting any effects the reducer returns as
 * one-time side effects. The starting map type comes from the saved-state argument and is sent as
 * the first event once the state flow begins collecting. Saving reads the selected type from the
 * current state and sends each load stage back as an event.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_map_type

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.MapTypeMapper
import me.obteno.domain.usecase.client.SaveClientMapTypeUseCase
import me.obteno.io.feature.setting.client_setting.client_info.client_map_type.model.enums.MapUiType
import app.setting.maptype.EditMapTypeEvent
import app.setting.maptype.EditClientMapTypeUiState
import app.setting.maptype.WorkplaceEffect
import me.obteno.io.ui.base.BaseViewModel
import app.workplace.reducer.WorkplaceReducer
import app.result.LoadState

@HiltViewModel
class EditClientMapTypeViewModel @Inject constructor(
    private val saveClientMapTypeUseCase: SaveClientMapTypeUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    private val mapUiType = MapUiType.fromType(savedStateHandle.get<String>("mapType"))

    private val reducer = WorkplaceReducer()
    /**
     * Only the shared uiState collects this channel, so each event is reduced once.
     */
    private val intentChannel: Channel<EditMapTypeEvent> = Channel(Channel.BUFFERED)
    private val sideEffectChannel: Channel<WorkplaceEffect> = Channel(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each effect to one collector and never replays it.
     */
    val sideEffects = sideEffectChannel.receiveAsFlow()

    // On collection start, the initial map type is sent as the first event
    val uiState = intentChannel.receiveAsFlow().onStart {
        // Because of Lazily, nothing runs until uiState is first collected; the scan emits its
        // seed state before this queued event is reduced.
        sendEvent(EditMapTypeEvent.InitializingMapType(mapUiType))
    }.scan(EditClientMapTypeUiState(), ::reduceState)
        .stateIn(
            viewModelScope, SharingStarted.Lazily, EditClientMapTypeUiState()
        )

    private fun reduceState(
        uiState: EditClientMapTypeUiState, event: EditMapTypeEvent
    ): EditClientMapTypeUiState {
        val result = reducer.reduce(uiState, event)
        // Each effect is sent in its own coroutine, so reducing is never held up by a slow effect
        // collector.
        result.effects.forEach { action ->
            sendSideEffect(action)
        }
        return result.state
    }

    fun saveClientMapType() {
        viewModelScope.launch {
            // The selection is read when the coroutine runs; before uiState is collected it is the
            // default state's value.
            saveClientMapTypeUseCase(MapTypeMapper.toDomain(uiState.value.selectedMapType)).collect { loadState ->
                when (loadState) {
                    is LoadState.Error -> {
                        sendEvent(EditMapTypeEvent.SaveError)
                    }

                    LoadState.Loading -> {
                        sendEvent(EditMapTypeEvent.SaveLoading)
                    }

                    is LoadState.Success -> {
                        sendEvent(EditMapTypeEvent.SaveSuccess)
                    }
                }
            }
        }
    }

    /**
     * Lets non-suspending callers queue events; the send suspends only while the buffer is full.
     */
    fun sendEvent(intent: EditMapTypeEvent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    private fun sendSideEffect(effect: WorkplaceEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(effect)
        }
    }
}
