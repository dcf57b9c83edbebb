package me.obteno.io.architecture.leave.reminder.leader

import androidx.paging.A_2
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderStatusViewModelStartClosure1x1(
    private val viewModel: LeaveReminderStatusViewModel,
) : suspend (A_2<LeaveReminderStatus>) -> Unit {
    /**
     * Each new paging snapshot replaces the previous one; nothing is merged.
     */
    override suspend fun invoke(pagingData: A_2<LeaveReminderStatus>) {
        viewModel.loadState.value = pagingData
    }
}
