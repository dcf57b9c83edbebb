/*
 * Runs the client security settings screen as a one-way loop. loadData turns each load state from
 * the use case into an event. sendEvent queues events on a buffered channel. uiState folds those
 * events through the reducer, starting from the loading state. Effects returned by the reducer
 * leave through a second buffered channel that sideEffects exposes. Because uiState starts lazily,
 * events sent before its first collector wait in the channel.
 */
package me.obteno.io.feature.setting.client_setting.client_security

import androidx.lifecycle.viewModelScope
import app.result.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.GetClientSecureOptionUseCase
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityEvent
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecuritySideEffect
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityUiState
import me.obteno.io.ui.base.BaseViewModel
import app.dashboard.guide.GuideReducer

@HiltViewModel
class ClientSecurityViewModel @Inject constructor(
    private val getClientSecurity: GetClientSecureOptionUseCase,
) : BaseViewModel() {

    private val reducer = GuideReducer()

    private val intentChannel = Channel<ClientSecurityEvent>(Channel.BUFFERED)

    private val sideEffectChannel = Channel<ClientSecuritySideEffect>(Channel.BUFFERED)


    /**
     * receiveAsFlow hands each effect to just one collector, and effects sent while no one is
     * collecting stay buffered.
     */
    val sideEffects = sideEffectChannel.receiveAsFlow()


    val uiState = intentChannel.receiveAsFlow()
        .scan(
            initial = ClientSecurityUiState.LoadingResult as ClientSecurityUiState,
            operation = ::reduceState
        )
        .stateIn(viewModelScope, SharingStarted.Lazily, ClientSecurityUiState.LoadingResult)


    // Applies the reducer and dispatches the side effects it produced.
    private fun reduceState(state: ClientSecurityUiState, event: ClientSecurityEvent): ClientSecurityUiState {
        val (newState, effects) = reducer.reduce(state, event)
        for (effect in effects) {
            // reduceState is not a suspend function, so each effect is sent from a launched
            // coroutine.
            sendSideEffect(effect)
        }
        return newState
    }

    fun sendEvent(intent: ClientSecurityEvent) {
        // Launching lets callers stay non-suspending, and send only waits when the buffer is full.
        viewModelScope.launch { intentChannel.send(intent) }
    }


    private fun sendSideEffect(effect: ClientSecuritySideEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(effect)
        }
    }


    fun loadData() {
        viewModelScope.launch {
            // map only forwards each load state as an event, and collect drives the flow. Each
            // call to loadData starts another collection.
            getClientSecurity()
                .map { state ->
                    when (state) {
                        is LoadState.Loading -> {
                            sendEvent(ClientSecurityEvent.LoadingEvent)
                        }
                        is LoadState.Error -> {
                            sendEvent(ClientSecurityEvent.LoadedErrorEvent)
                        }
                        is LoadState.Success -> {
                            sendEvent(ClientSecurityEvent.LoadedSuccessEvent(state.data))
                        }
                    }
                }
                .collect()
        }
    }
}
