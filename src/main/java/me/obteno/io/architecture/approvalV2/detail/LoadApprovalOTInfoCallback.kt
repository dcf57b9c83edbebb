/*
 * Forwards the OT approval-info use case result to ApprovalOTViewModel. An error posts an error
 * state to mutableFirst. Success posts a success state and, for a non-null response, updates
 * approvalLegacy, rebuilds the items, then recomputes whether approve is enabled.
 */
package me.obteno.io.architecture.approvalV2.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetOTApprovalInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class LoadApprovalOTInfoCallback(
    val viewModel: ApprovalOTViewModel
) : UseCase.UseCaseCallback<GetOTApprovalInfo.Response> {
    override fun onSuccess(response: GetOTApprovalInfo.Response?) {
        // A null response only marks the load finished and leaves the approval data untouched.
        handleApprovalInfo(response)
    }

    override fun onError(message: String) {
        viewModel.mutableFirst.value = Event(NetworkState.error(message))
    }

    fun handleApprovalInfo(response: GetOTApprovalInfo.Response?) {
        viewModel.mutableFirst.value = Event(NetworkState.success())
        response?.let {
            // If approvalLegacy is null, this update is skipped, but the items are still rebuilt
            // from the response.
            viewModel.approvalLegacy?.update(it.approvalInfo)
            viewModel.buildItems(it.approvalInfo)
            viewModel.updateApproveEnabled()
        }
    }
}
