/*
 * Maps each UiEvent from the delegation request view model onto UI state: Loading and ShowError go
 * to their state holders, and ShowMessage passes only its text to the message holder. As a
 * FlowCollector, it can be given directly to a flow's collect.
 */
package me.obteno.io.feature.approval.delegate

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ApprovalDelegateRequestStateCollector(
    private val onCompleted: (goBack: Boolean) -> Unit,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<ApprovalDelegateRequestViewModel.UiEvent.ShowError?>,
    private val message: MutableState<String?>
) : FlowCollector<ApprovalDelegateRequestViewModel.UiEvent> {
    override suspend fun emit(value: ApprovalDelegateRequestViewModel.UiEvent) {
        when (value) {
            ApprovalDelegateRequestViewModel.UiEvent.Loading -> loading.setLoading(true)
            // Completed always reports goBack as true.
            ApprovalDelegateRequestViewModel.UiEvent.Completed -> onCompleted(true)
            is ApprovalDelegateRequestViewModel.UiEvent.ShowError -> error.showError(value)
            is ApprovalDelegateRequestViewModel.UiEvent.ShowMessage -> message.showMessage(value.message)
        }
    }
}
