/*
 * Adapts the view model's reduceState into a suspend reducer that takes a state and an intent and
 * returns the next state. It adds no logic of its own and returns reduceState's result unchanged.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import me.obteno.io.feature.schedule.common.setting.dayoff.intent.DayOffTypeSettingIntent
import me.obteno.io.feature.schedule.common.setting.dayoff.model.DayOffTypeSettingUiState

internal class DayOffTypeSettingViewModelUiStateClosure2(
    private val receiver: DayOffTypeSettingViewModel,
) : suspend (DayOffTypeSettingUiState, DayOffTypeSettingIntent) -> DayOffTypeSettingUiState {

    override suspend fun invoke(
        state: DayOffTypeSettingUiState,
        action: DayOffTypeSettingIntent,
    ): DayOffTypeSettingUiState {
        return receiver.reduceState(state, action)
    }
}
