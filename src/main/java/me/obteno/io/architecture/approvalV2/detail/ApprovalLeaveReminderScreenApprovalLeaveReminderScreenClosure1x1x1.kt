/*
 * Suspending lambda object, run with a CoroutineScope, that asks the view model to load one leave
 * reminder's detail and then collects the view model's UI events into an ApprovalStateCollector.
 * The collector is built from the captured context, back callback and dialog flags, so incoming
 * events update the screen's state. The load is requested before collection starts, and collect
 * keeps suspending while uiEvents produces events or until the calling coroutine is cancelled.
 */
package me.obteno.io.architecture.approvalV2.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ApprovalLeaveReminderScreenApprovalLeaveReminderScreenClosure1x1x1(
    private val viewModel: ApprovalLeaveReminderViewModel,
    private val reminderId: String,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val back: (Boolean) -> Unit,
    private val showProgress: MutableState<Boolean>,
    private val showApprove: MutableState<Boolean>,
    private val showApprovalFail: MutableState<Boolean>,
    private val showApprovalFailCase01: MutableState<Boolean>,
    private val showApprovalFailCase02: MutableState<Boolean>,
    private val showApprovalFailCase03: MutableState<Boolean>,

    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The stored coroutineScope is passed here, not the scope argument given to invoke.
        viewModel.loadLeaveReminderDetail(
            reminderId = reminderId,
            coroutineScope = coroutineScope,
        )
        viewModel.uiEvents.collect(
            ApprovalStateCollector(
                context,
                back,
                showProgress,
                showApprove,
                showApprovalFail,
                showApprovalFailCase01,
                showApprovalFailCase02,
                showApprovalFailCase03
            )
        )
    }
}
