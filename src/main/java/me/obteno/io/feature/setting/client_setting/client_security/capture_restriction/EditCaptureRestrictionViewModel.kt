/*
 * Runs the screen where the client's leader and staff screen-capture settings are edited and
 * saved. Events from the UI and from the save call all go into one channel, and the reducer folds
 * them into a single UI state. Any effects the reducer returns go to a second channel for the UI
 * to consume. The starting options come from saved navigation arguments, and saving writes the
 * current selections back through the use case.
 */
package me.obteno.io.feature.setting.client_setting.client_security.capture_restriction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.SaveClientScreenCaptureEnabledUseCase
import Se.EditCaptureRestrictionEffect
import Se.EditCaptureRestrictionEvent
import Se.EditCaptureRestrictionUiState
import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType
import me.obteno.io.ui.base.BaseViewModel
import reducer.EditCaptureRestrictionReducer

@HiltViewModel
class EditCaptureRestrictionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val saveClientScreenCaptureEnabledUseCase: SaveClientScreenCaptureEnabledUseCase,
) : BaseViewModel() {

    // The saved flags are inverted before being mapped to an option
    private val leaderEnableOption =
        EnableOptionUiType.fromBoolean(!(savedStateHandle.get<Boolean>("useLeader") ?: false))
    private val staffEnableOption =
        EnableOptionUiType.fromBoolean(!(savedStateHandle.get<Boolean>("useStaff") ?: false))

    private val reducer = EditCaptureRestrictionReducer()
    /**
     * Every event, including save results, goes through this one buffered channel. `receiveAsFlow`
     * hands each event to one consumer, so the reducer sees each event exactly once.
     */
    private val intents: Channel<EditCaptureRestrictionEvent> = Channel(Channel.BUFFERED)
    private val effectChannel = Channel<EditCaptureRestrictionEffect>(Channel.BUFFERED)

    /**
     * Each effect goes to only one collector. The buffer keeps effects sent before the UI starts
     * collecting, up to the buffer's capacity.
     */
    val effects: Flow<EditCaptureRestrictionEffect> = effectChannel.receiveAsFlow()

    /**
     * State is built by folding every event through the reducer, starting from an empty state; the
     * flow starts when first collected and keeps running for the life of the view model.
     */
    val uiState: StateFlow<EditCaptureRestrictionUiState> = intents
        .receiveAsFlow()
        .onStart {
            // The initial options enter the same channel, so they are reduced like any other
            // event. They are not written straight into the state.
            sendEvent(
                EditCaptureRestrictionEvent.InitializingCaptureRestriction(
                    staffEnableOption,
                    leaderEnableOption
                )
            )
        }
        .scan(EditCaptureRestrictionUiState()) { state, event ->
            reduceState(
                state,
                event
            )
        }
        .stateIn(
            viewModelScope, SharingStarted.Lazily, EditCaptureRestrictionUiState()
        )

    /**
     * Reads whichever state exists at launch. Before `uiState` is first collected, that is the
     * empty initial state. Each selection is negated again, matching the inversion applied when it
     * was read.
     */
    fun saveClientScreenCaptureEnabled() {
        viewModelScope.launch {
            val state = uiState.value
            saveClientScreenCaptureEnabledUseCase(
                !state.selectedLeaderEnableOption.value,
                !state.selectedStaffEnableOption.value,
            ).collect(
                SaveResultCollector(
                    this@EditCaptureRestrictionViewModel
                )
            )
        }
    }

    /**
     * Sending inside a coroutine keeps callers from suspending. When the buffer is full, only the
     * launched coroutine waits.
     */
    fun sendEvent(intent: EditCaptureRestrictionEvent) {
        viewModelScope.launch {
            intents.send(intent)
        }
    }

    private fun sendSideEffect(effect: EditCaptureRestrictionEffect) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    private fun reduceState(
        state: EditCaptureRestrictionUiState,
        event: EditCaptureRestrictionEvent
    ): EditCaptureRestrictionUiState {
        // Effects are dispatched before the new state is returned to `scan`.
        return reducer.reduce(state, event).run {
            this.effects.forEach(::sendSideEffect)
            this.state
        }
    }
}
