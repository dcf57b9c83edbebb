/*
 * Suspend block that collects refreshFlow into a StatusMapCollector, so each emitted map, null
 * included, is set on viewModel before statusList refreshes; it suspends until refreshFlow ends or
 * is cancelled.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderStatusScreenNotSubmitListViewClosure1x1x2(
    private val refreshFlow: Flow<HashMap<String, String>?>,
    private val viewModel: LeaveReminderStatusViewModel,
    private val statusList: LazyPagingItems<LeaveReminderStatus>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshFlow.collect(StatusMapCollector(viewModel, statusList))
    }
}
