/*
 * Wraps the view model's reduceState as a suspend function object that takes a state and an intent
 * and returns the next state. This lets it be passed wherever that function type is expected.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

import me.obteno.io.feature.schedule.common.setting.template.add.intent.ScheduleTemplateAddIntent
import app.setting.state.ScheduleUiState

/**
 * Suspend-adapted reference to [ScheduleTemplateAddViewModel.reduceState], used to build the UI state.
 */
internal class ScheduleTemplateAddViewModelUiStateClosure2(
    private val ref: ScheduleTemplateAddViewModel
) : suspend (ScheduleUiState, ScheduleTemplateAddIntent) -> ScheduleUiState {

    /**
     * Adds no logic of its own: the result is exactly what reduceState returns for the same state
     * and intent.
     */
    override suspend fun invoke(
        state: ScheduleUiState,
        intent: ScheduleTemplateAddIntent
    ): ScheduleUiState = ref.reduceState(state, intent)
}
