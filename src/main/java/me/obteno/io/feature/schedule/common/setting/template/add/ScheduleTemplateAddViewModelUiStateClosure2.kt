package me.obteno.io.feature.schedule.common.setting.template.add

import me.obteno.io.feature.schedule.common.setting.template.add.intent.ScheduleTemplateAddIntent
import me.obteno.io.feature.schedule.common.setting.template.add.model.ScheduleTemplateAddUiState

/**
 * Suspend-adapted reference to [ScheduleTemplateAddViewModel.reduceState], used to build the UI state.
 */
internal class ScheduleTemplateAddViewModelUiStateClosure2(
    private val ref: ScheduleTemplateAddViewModel
) : suspend (ScheduleTemplateAddUiState, ScheduleTemplateAddIntent) -> ScheduleTemplateAddUiState {

    /**
     * This delegates straight to the reducer, so any state change comes from reduceState, and this
     * wrapper adds no logic of its own.
     */
    override suspend fun invoke(
        state: ScheduleTemplateAddUiState,
        intent: ScheduleTemplateAddIntent
    ): ScheduleTemplateAddUiState = ref.reduceState(state, intent)
}
