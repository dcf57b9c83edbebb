package me.obteno.io.architecture.approvalV2.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetLeaveApprovalInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Applies a loaded leave approval to the view model, as LoadApprovalOTInfoCallback does for
 * overtime: the held request is updated, the list rebuilt and the actions shown or hidden. The
 * bottom button's own step (updateBottomButtons, which opens the cancel or withdraw dialogs) runs
 * on its tap, not here.
 */
class LoadApprovalLeaveInfoCallback(
    private val viewModel: ApprovalLeaveViewModel
) : UseCase.UseCaseCallback<GetLeaveApprovalInfo.Response> {

    override fun onSuccess(response: GetLeaveApprovalInfo.Response?) {
        viewModel.mutableFirst.value = Event(NetworkState.success())
        // A null response leaves the approval data untouched.
        response?.let {
            viewModel.approvalLegacy?.update(it.approvalInfo)
            viewModel.buildApprovalItems(it.approvalInfo)
            viewModel.updateActionVisibility()
            viewModel.updateRequestDateChangeButton()
        }
    }

    override fun onError(message: String) {
        viewModel.mutableFirst.value = Event(NetworkState.error(message))
    }
}
