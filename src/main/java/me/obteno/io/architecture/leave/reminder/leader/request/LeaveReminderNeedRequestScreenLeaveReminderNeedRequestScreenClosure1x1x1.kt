/*
 * A suspend function object meant to run as a coroutine body, which passes the view model's
 * requestEvents flow to a refresh collector.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.leave.LeaveReminderStatus

// Refreshes the status list whenever the view model requests it.
internal class LeaveReminderNeedRequestScreenLeaveReminderNeedRequestScreenClosure1x1x1(
    private val viewModel: LeaveReminderNeedRequestViewModel,
    private val statusList: LazyPagingItems<LeaveReminderStatus>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect returns only when the flow completes or the coroutine is cancelled, so this call
        // keeps listening for as long as its scope runs.
        viewModel.requestEvents.collect(
            LeaveReminderNeedRequestRefreshCollector(statusList)
        )
    }
}
