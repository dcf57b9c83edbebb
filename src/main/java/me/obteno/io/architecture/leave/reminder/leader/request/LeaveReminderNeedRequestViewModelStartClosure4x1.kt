package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.paging.A_2

internal class LeaveReminderNeedRequestViewModelStartClosure4x1(
  private val model: LeaveReminderNeedRequestViewModel
) : suspend (A_2) -> Unit {
  override suspend fun invoke(pagingData: A_2) {
    // Each new paging snapshot replaces the previous one rather than merging.
    model.listStateMutable.value = pagingData
  }
}
