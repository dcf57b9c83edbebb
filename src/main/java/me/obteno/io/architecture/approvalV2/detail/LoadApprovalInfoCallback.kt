/*
 * Success always reports a success network state first, even when the payload is null. Only a
 * non-null payload is unpacked into five fields for bindScheduleList, followed by
 * updateEnabledState.
 */
package me.obteno.io.architecture.approvalV2.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetScheduleApprovalInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Binds loaded approval info into the view model and reports the load state on its network state
 * channel.
 */
class LoadApprovalInfoCallback(private val viewModel: ApprovalScheduleViewModel) :
    UseCase.UseCaseCallback<GetScheduleApprovalInfo.ScheduleApprovalInfo> {
    override fun onSuccess(info: GetScheduleApprovalInfo.ScheduleApprovalInfo?) {
        viewModel.mutableFirst.value = Event(NetworkState.success())

        if (info != null) {
            with(info) {
                viewModel.bindScheduleList(history, message, previousSummary, summary, violations)
            }
            // Called only after binding, so it runs against the newly bound values; a null payload
            // skips both calls.
            viewModel.updateEnabledState()
        }
    }

    override fun onError(message: String) {
        viewModel.mutableFirst.value = Event(NetworkState.error(message))
    }
}
