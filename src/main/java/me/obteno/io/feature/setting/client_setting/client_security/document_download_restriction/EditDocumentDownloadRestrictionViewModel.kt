/*
 * Backs the screen that edits document-download restrictions for leaders and staff. Each UI event
 * goes through a buffered channel and is folded by AttendanceStateReducer into uiState. Any
 * effects the reducer returns are pushed to a second channel, exposed as sideEffectFlow. Saving
 * reads the current state and turns the use case's LoadState stream back into events, so save
 * progress goes through the same reducer.
 */
package me.obteno.io.feature.setting.client_setting.client_security.document_download_restriction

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
import me.obteno.domain.usecase.client.SaveClientDocumentDownloadEnabledUseCase
import app.documentdownload.restriction.DocumentDownloadRestrictionEffect
import app.documentdownload.restriction.DocumentDownloadRestrictionEvent
import app.documentdownload.restriction.EditDocumentDownloadRestrictionUiState
import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType
import me.obteno.io.ui.base.BaseViewModel
import ui.state.AttendanceStateReducer
import app.result.LoadState

@HiltViewModel
class EditDocumentDownloadRestrictionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val saveClientDocumentDownloadEnabledUseCase: SaveClientDocumentDownloadEnabledUseCase
) : BaseViewModel() {

    // The options describe the restriction, so they hold the inverse of the download-enabled flags.
    private val leaderOptionType: EnableOptionUiType = EnableOptionUiType.fromBoolean(
        !(savedStateHandle.get<Boolean>("useLeader")
            ?: false)
    )
    /**
     * A missing "useStaff" key counts as false, so the option is built from true, the same as for
     * the leader.
     */
    private val staffOptionType: EnableOptionUiType = EnableOptionUiType.fromBoolean(
        !(savedStateHandle.get<Boolean>("useStaff")
            ?: false)
    )

    private val reducer: AttendanceStateReducer = AttendanceStateReducer()
    /**
     * This channel is read only through the uiState scan below, so each event is reduced exactly
     * once.
     */
    private val intentChannel = Channel<DocumentDownloadRestrictionEvent>(Channel.BUFFERED)
    fun sendEvent(intent: DocumentDownloadRestrictionEvent) {
        // Launching lets non-suspending UI callers send events; a full buffer suspends the
        // coroutine rather than the caller.
        viewModelScope.launch { intentChannel.send(intent) }
    }

    /**
     * With receiveAsFlow, each effect goes to one collector and waits in the buffer until
     * something collects it.
     */
    private val sideEffectChannel = Channel<DocumentDownloadRestrictionEffect>(Channel.BUFFERED)
    private fun sendSideEffect(effect: DocumentDownloadRestrictionEffect) {
        viewModelScope.launch { sideEffectChannel.send(effect) }
    }

    val sideEffectFlow = sideEffectChannel.receiveAsFlow()

    /**
     * Lazily keeps the scan alive for the life of the view model once first collected, so the
     * reduced state survives collectors leaving instead of restarting from the default.
     */
    val uiState =
        intentChannel
            .receiveAsFlow()
            .onStart {
                // This runs when stateIn first starts collecting. The event is sent from a
                // launched coroutine, so the default state is emitted before the initialized one.
                sendEvent(
                    DocumentDownloadRestrictionEvent.InitializingDocumentDownloadRestriction(
                        staffEnableOption = staffOptionType, leaderEnableOption = leaderOptionType
                    )
                )
            }
            .scan(initial = EditDocumentDownloadRestrictionUiState(), ::reduceState)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = EditDocumentDownloadRestrictionUiState()
            )

    /**
     * scan calls this for every event, passing the previous result as state.
     */
    private fun reduceState(
        state: EditDocumentDownloadRestrictionUiState, event: DocumentDownloadRestrictionEvent
    ): EditDocumentDownloadRestrictionUiState {
        val (newState, effects) = reducer.reduce(state, event)
        for (effect in effects) sendSideEffect(effect)
        return newState
    }

    fun saveClientDocumentDownloadEnabled() {
        viewModelScope.launch() {
            uiState.run {
                // The selections are negated back into enabled flags, leader first and staff
                // second, using the state value at the moment of the call.
                saveClientDocumentDownloadEnabledUseCase(
                    !value.selectedLeaderEnableOption.value,
                    !value.selectedStaffEnableOption.value
                ).collect {
                    // Each result is turned into an event, so the reducer handles loading, success
                    // and error like any other input.
                    when (it) {
                        is LoadState.Error -> sendEvent(DocumentDownloadRestrictionEvent.SaveError)
                        LoadState.Loading -> sendEvent(DocumentDownloadRestrictionEvent.SaveLoading)
                        is LoadState.Success -> sendEvent(DocumentDownloadRestrictionEvent.SaveSuccess)
                    }
                }
            }
        }
    }

    companion object

}
