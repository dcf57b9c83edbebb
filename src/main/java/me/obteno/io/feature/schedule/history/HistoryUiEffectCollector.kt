/*
 * Collects one-shot effects from the schedule history view model; ShowEmptyPopup sets the dialog
 * visibility state to true, and nothing here sets it back to false.
 */
package me.obteno.io.feature.schedule.history

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class HistoryUiEffectCollector(
    private val dialogVisibleState: MutableState<Boolean>
) : FlowCollector<ScheduleChangeHistoryViewModel.UiEffect> {
    override suspend fun emit(value: ScheduleChangeHistoryViewModel.UiEffect) {
        when (value) {
            ScheduleChangeHistoryViewModel.UiEffect.ShowEmptyPopup -> dialogVisibleState.value = true
        }
    }

}
