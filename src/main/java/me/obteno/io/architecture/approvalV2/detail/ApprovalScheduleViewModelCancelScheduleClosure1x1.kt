/*
 * A suspend function object that, when invoked, sends a cancel request for its one request id
 * through the view model's use case handler, with a CancelScheduleCallback receiving the outcome.
 */
package me.obteno.io.architecture.approvalV2.detail

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelSchedule

class ApprovalScheduleViewModelCancelScheduleClosure1x1(
    private val requestId: String,
    private val viewModel: ApprovalScheduleViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = viewModel.cancelScheduleUseCase
        val useCaseRequest = CancelSchedule.Request(requestId)
        val callback = CancelScheduleCallback(viewModel)

        viewModel.useCaseHandler.execute(useCase, useCaseRequest, callback)
    }
}
