/*
 * Pairs the leave list as it was before a date change with the requested leave list.
 */
package app.approval

import leave.model.LeaveInfoUiState

data class ApprovalLeaveDateChangeRequest(
    val beforeLeave: List<LeaveInfoUiState>,
    val afterLeaves: List<LeaveInfoUiState>,
)
