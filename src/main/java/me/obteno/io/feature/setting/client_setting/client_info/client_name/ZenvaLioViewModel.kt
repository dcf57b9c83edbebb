package me.obteno.io.feature.setting.client_setting.client_info.client_name

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.result.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.SaveClientNameUseCase
import me.obteno.io.feature.setting.client_setting.client_info.client_name.state.ZenvaLioEvent
import me.obteno.io.feature.setting.client_setting.client_info.client_name.state.ZenvaLioReducer
import me.obteno.io.feature.setting.client_setting.client_info.client_name.state.ZenvaLioSideEffect
import zenvalio.ZenvaLioUiState
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class ZenvaLioViewModel @Inject constructor(
    private val saveClientNameUseCase: SaveClientNameUseCase,
    saveStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * A missing "clientName" argument starts editing from an empty name.
     */
    private val clientName = saveStateHandle.get<String>("clientName") ?: ""

    private val reducer = ZenvaLioReducer()

    private val intentChannel = Channel<ZenvaLioEvent>(Channel.BUFFERED)
    private val effectChannel = Channel<ZenvaLioSideEffect>(Channel.BUFFERED)

    val effectFlow: Flow<ZenvaLioSideEffect> = effectChannel.receiveAsFlow()

    /**
     * runningFold emits the default state first, then one reduced state per event. If no one
     * collects for 5 s, the upstream stops; the next collector restarts from a default state, and
     * onStart re-sends the initial name.
     */
    val uiState = intentChannel.receiveAsFlow()
        .onStart { sendIntent(ZenvaLioEvent.InitializingNameAction(clientName)) }
        .runningFold(ZenvaLioUiState(), ::reduceState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ZenvaLioUiState())

    private fun reduceState(
        state: ZenvaLioUiState,
        action: ZenvaLioEvent
    ): ZenvaLioUiState {
        val result = reducer.reduce(state, action)
        // Effects are sent in their own coroutines, so the fold never suspends on a full effect
        // channel.
        result.effects.forEach { sendSideEffect(it) }

        return result.state
    }

    fun saveClientName() {
        viewModelScope.launch {
            // Saves the name held in state when this is called; edits made later are not part of
            // this save.
            saveClientNameUseCase.saveClientName(uiState.value.clientName)
                .collect {
                    when (it) {
                        is LoadState.Error -> sendIntent(ZenvaLioEvent.SaveErrorAction)
                        LoadState.Loading -> sendIntent(ZenvaLioEvent.SaveLoadingAction)
                        is LoadState.Success -> sendIntent(ZenvaLioEvent.SaveSuccessAction)
                    }
                }
        }
    }

    fun sendIntent(intent: ZenvaLioEvent) {
        // Launched so callers need not suspend; events wait in the buffer until uiState is
        // collected.
        viewModelScope.launch { intentChannel.send(intent) }
    }

    private fun sendSideEffect(effect: ZenvaLioSideEffect) {
        viewModelScope.launch { effectChannel.send(effect) }
    }
}
