/*
 * Suspend callback that writes every received PagingData into viewModel.loadState, replacing the
 * previous value, so readers see the latest stream.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.paging.PagingData
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderStatusViewModelStartClosure1x1(
    private val viewModel: LeaveReminderStatusViewModel,
) : suspend (PagingData<LeaveReminderStatus>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<LeaveReminderStatus>) {
        viewModel.loadState.value = pagingData
    }
}
