/*
 * Sends each SideEffect from PunchOutCreationRequestDetailViewModel to the matching callback given
 * at construction. Because it is a FlowCollector, it can be passed straight to a flow's collect,
 * which calls emit once per value in emission order.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.approval.attendance.screen.punchout.PunchOutCreationRequestDetailViewModel.SideEffect

class SideEffectCollector(
    private val onLoading: () -> Unit,
    private val onSuccess: () -> Unit,
    private val onShowMessage: (Int, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onClose: () -> Unit,
    private val onCancel: () -> Unit,
    private val onApprove: () -> Unit,
    private val onNavigateTo: (String) -> Unit,
    private val onReject: () -> Unit,
    private val onOpenUserProfile: (String) -> Unit
) : FlowCollector<SideEffect> {
    /**
     * Each case calls one callback and returns, and value fields such as code, text, route and
     * userId are passed through unchanged.
     */
    override suspend fun emit(value: SideEffect) {
        when (value) {
            SideEffect.ShowLoading -> onLoading()
            // NavigateBack is sent to onSuccess, not to onClose, so the two end differently.
            SideEffect.NavigateBack -> onSuccess()
            is SideEffect.ShowMessage -> onShowMessage(value.code, value.text)
            SideEffect.Dismiss -> onDismiss()
            SideEffect.Close -> onClose()
            SideEffect.Cancel -> onCancel()
            SideEffect.Approve -> onApprove()
            is SideEffect.NavigateTo -> onNavigateTo(value.route)
            SideEffect.Reject -> onReject()
            is SideEffect.OpenUserProfile -> onOpenUserProfile(value.userId)
        }
    }
}
