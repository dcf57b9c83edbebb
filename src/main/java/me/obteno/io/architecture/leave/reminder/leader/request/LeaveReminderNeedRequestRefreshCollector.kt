/*
 * Answers every Unit emission by calling refresh on the paging items, which reloads the status
 * list from its source.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderNeedRequestRefreshCollector(
    private val statusList: LazyPagingItems<LeaveReminderStatus>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = statusList.refresh()
}
