/*
 * Stores each PagingData it receives into the view model's _listState, so the newest emission
 * replaces whatever list was held before.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.paging.PagingData
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderNeedRequestViewModelStartClosure4x1(
  private val model: LeaveReminderNeedRequestViewModel
) : suspend (PagingData<LeaveReminderStatus>) -> Unit {
  override suspend fun invoke(pagingData: PagingData<LeaveReminderStatus>) {
    model._listState.value = pagingData
  }
}
