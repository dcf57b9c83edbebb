/*
 * Turns the view model's side effects into UI callbacks. As a FlowCollector it is handed to a side
 * effect flow's collect, and each emitted value is routed to exactly one constructor callback.
 * Only the close-popup and profile-popup effects carry data, which is forwarded unchanged.
 */
package me.obteno.io.feature.approval.attendance.screen.modification

import attendance.popup.AttendanceCloseInfo
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.approval.attendance.screen.modification.AttendanceModificationRequestDetailViewModel.SideEffect

class SideEffectCollector(
    private val onClose: () -> Unit,
    private val onCloseWithResult: () -> Unit,
    private val onShowApprovePopup: () -> Unit,
    private val onDismissApprovePopup: () -> Unit,
    private val onShowRejectPopup: () -> Unit,
    private val onDismissRejectPopup: () -> Unit,
    private val onDismissCancelPopup: () -> Unit,
    private val onShowCancelPopup: () -> Unit,
    private val onShowAttendanceClosePopup: (List<AttendanceCloseInfo>) -> Unit,
    private val onShowInvalidPopup: () -> Unit,
    private val onShowProfilePopup: (Any) -> Unit,
) : FlowCollector<SideEffect> {

    /**
     * Called by the collecting coroutine for each value in turn, so the callbacks run one at a
     * time in emission order.
     */
    override suspend fun emit(value: SideEffect) {
        handleIntent(value)
    }

    private suspend fun handleIntent(sideEffect: SideEffect) {
        // Effects that carry a payload are matched by type with is, and the object effects by
        // equality.
        when (sideEffect) {
            SideEffect.Close -> onClose()
            SideEffect.CloseWithResult -> onCloseWithResult()
            SideEffect.ShowApprovePopup -> onShowApprovePopup()
            SideEffect.DismissApprovePopup -> onDismissApprovePopup()
            SideEffect.ShowRejectPopup -> onShowRejectPopup()
            SideEffect.DismissRejectPopup -> onDismissRejectPopup()
            SideEffect.DismissCancelPopup -> onDismissCancelPopup()
            SideEffect.ShowCancelPopup -> onShowCancelPopup()
            is SideEffect.ShowAttendanceClosePopup -> onShowAttendanceClosePopup(sideEffect.closeInfos)
            SideEffect.ShowInvalidPopup -> onShowInvalidPopup()
            is SideEffect.ShowProfilePopup -> onShowProfilePopup(sideEffect.payload)
        }
    }
}
