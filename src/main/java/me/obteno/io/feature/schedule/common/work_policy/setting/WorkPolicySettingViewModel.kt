/*
 * Holds the work policy setting screen state and turns user intents into side effects. Each intent
 * sent through sendIntent maps to one side effect. Side effects then travel through a buffered
 * channel that the screen collects.
 */
package me.obteno.io.feature.schedule.common.work_policy.setting

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import me.obteno.io.feature.schedule.common.work_policy.setting.intent.WorkPolicySettingIntent
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
internal class WorkPolicySettingViewModel @Inject constructor(
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(WorkPolicySettingUiState())
    val state = mutableState.asStateFlow()

    /**
     * The channel delivers each side effect once to a single collector. Effects sent while no
     * collector is active wait in the buffer.
     */
    private val sideEffectChannel = Channel<SideEffect>(Channel.BUFFERED)
    val sideEffects = sideEffectChannel.receiveAsFlow()

    private fun emitSideEffect(sideEffect: SideEffect) {
        // send suspends when the buffer is full, so it runs in its own coroutine and intent
        // handling does not wait for it.
        viewModelScope.launch {
            sideEffectChannel.send(sideEffect)
        }
    }

    private fun handleIntent(intent: WorkPolicySettingIntent) {
        when (intent) {
            is WorkPolicySettingIntent.ClickClose -> emitSideEffect(SideEffect.Close)
            is WorkPolicySettingIntent.ClickDashboardLink -> emitSideEffect(SideEffect.ShowDashboardLink)
            is WorkPolicySettingIntent.ClickWorkingSystemRuleSetting -> emitSideEffect(SideEffect.NavigateWorkPolicySetting)
            is WorkPolicySettingIntent.ClickMaternityWorkPolicySetting -> emitSideEffect(SideEffect.NavigateMaternityWorkPolicySetting)
        }
    }

    fun sendIntent(intent: WorkPolicySettingIntent) {
        handleIntent(intent)
    }

    sealed interface SideEffect {
        data object Close : SideEffect
        data object NavigateWorkPolicySetting : SideEffect
        data object NavigateMaternityWorkPolicySetting : SideEffect
        data object ShowDashboardLink : SideEffect
    }
}
