package me.obteno.io.feature.schedule.common.setting.template.add

/**
 * Visible carries the selectable leave types and the currently chosen id.
 */
sealed interface LeaveState {

    data object Hidden : LeaveState

    data class Visible(
        val currentTypeId: String?,
        val leaveTypes: List<LeaveType>
    ) : LeaveState
}
