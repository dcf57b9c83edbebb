package me.obteno.io.architecture.approvalV2.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetOTApprovalInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class LoadApprovalOTInfoCallback(
    val viewModel: ApprovalOTViewModel
) : UseCase.Callback {
    override fun onSuccess(response: Any?) {
        // A null response only switches the approve state to running and leaves the approval data
        // untouched.
        handleApprovalInfo(response as GetOTApprovalInfo.Response?)
    }

    override fun onError(message: String) {
        viewModel.approveEnabled.value = Event(NetworkState.error(message))
    }

    fun handleApprovalInfo(response: GetOTApprovalInfo.Response?) {
        // Set before the data is applied, so refreshApproveEnabled can replace this running state
        // with the final one.
        viewModel.approveEnabled.value = Event(NetworkState.running())
        response?.let {
            viewModel.approvalLegacy?.update(it.approvalData)
            viewModel.applyApprovalData(it.approvalData)
            viewModel.refreshApproveEnabled()
        }
    }
}
