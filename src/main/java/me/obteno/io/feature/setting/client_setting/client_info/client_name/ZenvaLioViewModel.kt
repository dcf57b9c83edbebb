/*
 * Drives a screen that edits and saves a client name in one direction. UI actions go into a
 * buffered channel and are folded one at a time through a reducer into a UI state. Any effects the
 * reducer returns go out through a second channel, which the UI collects. When collection starts,
 * the state flow seeds itself with the name read from the saved-state handle. Saving feeds the use
 * case's load states back in as actions.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_name

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.result.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.SaveClientNameUseCase
import zenvalio.ZenvaLioAction
import me.obteno.io.feature.setting.client_setting.client_info.client_name.state.ZenvaLioReducer
import zenvalio.ZenvaLioEffect
import zenvalio.ZenvaLioUiState
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class ZenvaLioViewModel @Inject constructor(
    private val saveClientNameUseCase: SaveClientNameUseCase,
    saveStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * A missing "clientName" argument becomes an empty string, so initialization still runs.
     */
    private val clientName = saveStateHandle.get<String>("clientName") ?: ""

    private val reducer = ZenvaLioReducer()

    private val intentChannel = Channel<ZenvaLioAction>(Channel.BUFFERED)
    private val effectChannel = Channel<ZenvaLioEffect>(Channel.BUFFERED)

    val effectFlow: Flow<ZenvaLioEffect> = effectChannel.receiveAsFlow()

    /**
     * Folding runs only while the state is collected and continues for 5 seconds after the last
     * collector leaves. A later collector restarts the fold from a default state and re-sends the
     * initial name.
     */
    val uiState = intentChannel.receiveAsFlow()
        .onStart { sendIntent(ZenvaLioAction.InitializingName(clientName)) }
        .runningFold(ZenvaLioUiState(), ::reduceState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ZenvaLioUiState())

    private fun reduceState(
        state: ZenvaLioUiState,
        action: ZenvaLioAction
    ): ZenvaLioUiState {
        val result = reducer.reduce(state, action)
        result.effects.forEach { sendSideEffect(it) }

        return result.state
    }

    fun saveClientName() {
        viewModelScope.launch {
            // Saves whatever name the state holds when this is called.
            saveClientNameUseCase(uiState.value.clientName)
                .collect {
                    when (it) {
                        is LoadState.Error -> sendIntent(ZenvaLioAction.SaveError)
                        LoadState.Loading -> sendIntent(ZenvaLioAction.SaveLoading)
                        is LoadState.Success -> sendIntent(ZenvaLioAction.SaveSuccess)
                    }
                }
        }
    }

    fun sendIntent(intent: ZenvaLioAction) {
        viewModelScope.launch { intentChannel.send(intent) }
    }

    private fun sendSideEffect(effect: ZenvaLioEffect) {
        viewModelScope.launch { effectChannel.send(effect) }
    }
}
