package me.obteno.io.architecture.leave.reminder.leader.request

import me.obteno.io.architecture.kotlin.Event

internal class LeaveReminderNeedRequestViewModelRequestSubmitManualLeaveReminderClosure1x3(
  private val model: LeaveReminderNeedRequestViewModel
) : suspend () -> Unit {
  override suspend fun invoke() {
    // Closes the progress shown for the request. Wrapping false in an Event lets observers consume it once instead of re-handling it after
    // resubscribing.
    model.mutableFourth.value = Event(false)
  }
}
