/*
 * Turns client-info load results into screen state through a one-way loop: actions go into an
 * input channel, a reducer folds them into state, and the effects it returns leave through a
 * separate effect channel. loadData maps each load state from the use case to an action and queues
 * it with sendEvent, and uiState exposes the folded state. Effects are only dispatched while
 * reducing, so none appear until uiState has been collected.
 */
package me.obteno.io.feature.setting.client_setting.client_info

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.GetClientInfo
import clientsetting.ClientSettingAction
import clientsetting.ClientSettingState
import clientsetting.ClientSettingEffect
import clientsetting.toClientInfoUiModel
import me.obteno.io.ui.base.BaseViewModel
import app.result.LoadState

@HiltViewModel
class ClientInfoViewModel @Inject constructor(
    private val getClientInfoUseCase: GetClientInfo,
) : BaseViewModel() {

    private val reducer: ClientSettingReducer = ClientSettingReducer()

    /**
     * Actions sent before uiState's first collector wait in this buffer until the lazily started
     * fold begins.
     */
    private val channelIn = Channel<ClientSettingAction>(Channel.BUFFERED)
    private val channelEffect = Channel<ClientSettingEffect>(Channel.BUFFERED)


    /**
     * receiveAsFlow hands each effect to just one collector, so several observers split the
     * effects rather than each seeing all of them.
     */
    val sideEffects = channelEffect.receiveAsFlow()


    /**
     * State is a running fold over events, starting from Loading; each event is applied once, in
     * arrival order. The fold starts with the first collector and keeps running for the lifetime
     * of the view model, so loaded state survives collectors leaving and returning.
     */
    val uiState: StateFlow<ClientSettingState> = channelIn
        .receiveAsFlow()
        .scan(
            initial = ClientSettingState.Loading,
            operation = ::reduceState
        )
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            initialValue = ClientSettingState.Loading
        )

    fun loadData() {
        viewModelScope.launch {
            // map serves only to send actions, and the empty collect() is what runs the flow.
            getClientInfoUseCase().map { state ->
                when (state) {
                    LoadState.Loading -> {
                        // Loading, Success and Error each become one action, so the reducer alone
                        // decides how the state changes.
                        sendEvent(ClientSettingAction.Loading)
                    }

                    is LoadState.Success -> {
                        sendEvent(
                            ClientSettingAction.LoadedSuccess(
                                state.data.toClientInfoUiModel()
                            )
                        )
                    }

                    is LoadState.Error -> {
                        sendEvent(ClientSettingAction.LoadedError)
                    }
                }
            }.collect()
        }
    }


    // Reduces the state and dispatches the side effects produced by the reducer.
    private fun reduceState(
        state: ClientSettingState,
        action: ClientSettingAction
    ): ClientSettingState {
        // The reducer returns both the next state and a list of effects, which may be empty.
        val next = reducer.reduce(state, action)
        val newState = next.state
        next.effects.forEach { effect ->
            sendSideEffect(effect)
        }
        return newState
    }


    fun sendEvent(intent: ClientSettingAction) {
        viewModelScope.launch {
            channelIn.send(intent)
        }
    }

    private fun sendSideEffect(effect: ClientSettingEffect) {
        // Sending in a launched coroutine keeps reduceState non-suspending, so it can serve as the
        // scan operation.
        viewModelScope.launch {
            channelEffect.send(effect)
        }
    }


}
