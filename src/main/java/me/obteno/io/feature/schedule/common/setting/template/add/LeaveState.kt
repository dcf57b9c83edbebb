/*
 * A two-case state for choosing a leave type: either hidden, or visible with a current id that may
 * be null and the leave types to offer.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

import me.obteno.io.shared.leave.LEAVE_TYPE

sealed interface LeaveState {

    data object Hidden : LeaveState

    data class Visible(
        val currentTypeId: String?,
        val leaveTypes: List<LEAVE_TYPE>
    ) : LeaveState
}
