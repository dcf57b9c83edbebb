/*
 * Folds screen events into UI state through a reducer, starting from the arguments read from
 * `SavedStateHandle`. Events go through a buffered channel and are folded by `scan` via
 * `reduceState`. That method also forwards each side effect the reducer returns into a second
 * buffered channel, which the route collects. Both kinds of send are launched in `viewModelScope`,
 * so callers never suspend.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_country_currency

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state.EditCountryCurrencyEvent
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state.EditCountryCurrencySideEffect
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state.EditCountryCurrencyUiState
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state.EditCountryCurrencyReducer

@HiltViewModel
class EditCountryCurrencyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * A missing argument becomes an empty string and is passed unchanged into `Init`; the same
     * holds for `currency`.
     */
    private val countryName: String = savedStateHandle.get<String>("countryName") ?: ""

    private val currency: String = savedStateHandle.get<String>("currency") ?: ""

    /**
     * It is buffered so the launched sends can complete before the `scan` collector takes them.
     */
    private val eventChannel = Channel<EditCountryCurrencyEvent>(Channel.BUFFERED)

    private val sideEffectChannel = Channel<EditCountryCurrencySideEffect>(Channel.BUFFERED)

    /**
     * With `receiveAsFlow`, each effect goes to only one collector, and effects sent while nothing
     * collects wait in the buffer.
     */
    val sideEffects: Flow<EditCountryCurrencySideEffect> = sideEffectChannel.receiveAsFlow()

    private val reducer = EditCountryCurrencyReducer()

    // The initial event is sent once the state flow starts being collected
    val uiState: StateFlow<EditCountryCurrencyUiState> = eventChannel.receiveAsFlow()
        .onStart {
            // `Init` uses the same channel as user events, so the reducer handles it in line with
            // them. `scan` first emits the empty default state, so the screen briefly sees that
            // before `Init` is applied.
            sendEvent(EditCountryCurrencyEvent.Init(countryName = countryName, currency = currency))
        }
        .scan(EditCountryCurrencyUiState(), ::reduceState)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            EditCountryCurrencyUiState()
        )

    /**
     * `scan` calls this once per event with the previous state. The reducer returns both the next
     * state and a list of effects. An empty list sends nothing.
     */
    private fun reduceState(
        state: EditCountryCurrencyUiState,
        event: EditCountryCurrencyEvent
    ): EditCountryCurrencyUiState {
        val (newState, effects) = reducer.reduce(state, event)
        effects.forEach { sendSideEffect(it) }
        return newState
    }

    fun sendEvent(intent: EditCountryCurrencyEvent) {
        viewModelScope.launch {
            eventChannel.send(intent)
        }
    }

    private fun sendSideEffect(effect: EditCountryCurrencySideEffect) {
        // The send is launched because `reduceState` is not a suspending function.
        viewModelScope.launch {
            sideEffectChannel.send(effect)
        }
    }
}
