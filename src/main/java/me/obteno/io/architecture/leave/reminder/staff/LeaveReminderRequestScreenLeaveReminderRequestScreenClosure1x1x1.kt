/*
 * Suspending block that first asks the view model for the plan detail of the current reminder. It
 * then collects the view model's UI events, handing each one to RequestEventCollector.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

import me.obteno.io.shared.leave.LeaveReminderDetail

internal class LeaveReminderRequestScreenLeaveReminderRequestScreenClosure1x1x1(
    val reminderDetail: State<LeaveReminderDetail?>,
    val viewModel: LeaveReminderRequestViewModel,
    val context: Context,
    val showProgress: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While the reminder detail is still null nothing is loaded, but event collection still
        // starts.
        reminderDetail.value?.let { detail ->
            viewModel.loadLeaveReminderPlanDetail(detail.reminderId)
        }

        viewModel
            .getEvents()
            .collect(RequestEventCollector(context, showProgress))
    }
}
