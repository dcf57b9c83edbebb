/*
 * Suspend block that collects viewModel.statusEventsFlow for as long as its coroutine runs,
 * handing each event to an ItemsRefreshCollector built on statusList; the scope argument is not
 * used.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderStatusScreenNotSubmitListViewClosure1x1x1(
    private val viewModel: LeaveReminderStatusViewModel,
    private val statusList: LazyPagingItems<LeaveReminderStatus>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.statusEventsFlow.collect(ItemsRefreshCollector(statusList))
    }
}
