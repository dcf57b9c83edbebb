/*
 * Flow collector that, for each emitted parameter map, null included, calls viewModel.setParams
 * before statusList.refresh(), so every refresh follows the latest parameters.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.leave.LeaveReminderStatus

class StatusMapCollector(
    val viewModel: LeaveReminderStatusViewModel,
    val statusList: LazyPagingItems<LeaveReminderStatus>,
) : FlowCollector<HashMap<String, String>?> {
    override suspend fun emit(map: HashMap<String, String>?) {
        viewModel.setParams(map)
        statusList.refresh()
    }
}
