/*
 * Closed set of actions for an approval screen, sealed so that a `when` over it is exhaustive;
 * some carry data (a loaded `PunchOutState.Success`, a user id, a cancel reason), and the rest are
 * objects with no fields.
 */
package app.approval2

import attendance.punchout.PunchOutState

internal sealed interface ApprovalAction {
    data class Loaded(val uiState: PunchOutState.Success): ApprovalAction
    data class ClickUserProfile(val userId: String): ApprovalAction
    data object ClickClose: ApprovalAction
    data object Approve: ApprovalAction
    data class Cancel(val reason: String): ApprovalAction
    data object ClickApprove: ApprovalAction
    data object CancelApprove: ApprovalAction
    data object ClickReject: ApprovalAction
    data object ClickCancel: ApprovalAction
    data object CancelRequest: ApprovalAction
    data object ClickDropdown: ApprovalAction
}
