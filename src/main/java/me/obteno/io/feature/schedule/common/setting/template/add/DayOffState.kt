package me.obteno.io.feature.schedule.common.setting.template.add

/**
 * Visible carries the selectable day-off types and the currently chosen id.
 */
sealed interface DayOffState {

    data object Hidden : DayOffState

    data class Visible(
        val currentTypeId: String?,
        val dayOffTypes: List<DayOffType>
    ) : DayOffState
}
