/*
 * Runs the select screen's intent-to-effect pipeline: sendIntent queues intents on a channel, a
 * loop started in init drains it through IntentCollector, which calls forwardSideEffect, and each
 * effect is re-emitted on a shared flow that the route collects.
 */
package me.obteno.io.feature.attendance.request.punchout.select

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import me.obteno.io.feature.attendance.request.punchout.select.intent.SelectIntent
import me.obteno.io.ui.base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
internal class SelectViewModel @Inject constructor(
) : BaseViewModel() {

    sealed interface SideEffect {
        data object Close : SideEffect

        data object PunchOutNow : SideEffect
        data object NavigateRequestPunchOut : SideEffect
    }

    /**
     * No replay or buffer, so an effect emitted while nothing collects is dropped.
     */
    private val sideEffects = MutableSharedFlow<SideEffect>()
    val state = sideEffects.asSharedFlow()

    private val intentChannel = Channel<SelectIntent>()

    init {
        viewModelScope.launch {
            intentChannel.receiveAsFlow().collect(IntentCollector(this@SelectViewModel))
        }
    }

    internal fun forwardSideEffect(sideEffect: SelectViewModel.SideEffect) = emitSideEffect(sideEffect)

    private fun emitSideEffect(sideEffect: SelectViewModel.SideEffect) {
        viewModelScope.launch {
            sideEffects.emit(sideEffect)
        }
    }

    /**
     * Launched so callers never wait: the default channel has no buffer, so send suspends until
     * the init loop receives the intent.
     */
    fun sendIntent(intent: SelectIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
