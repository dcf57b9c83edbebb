/*
 * Loads one reminder's detail through the view model, then passes the view model's events on to
 * the screen: Progress events set showProgress, and Toast events show their message with IOToast.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.ui.util.IOToast

internal class LeaveReminderMainScreenLeaveReminderMainScreenClosure1x1x1(
    private val viewModel: LeaveReminderMainViewModel,
    private val reminderId: String,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val showProgress: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadLeaveReminderDetail(reminderId, coroutineScope)
        // Collection starts only after the load call has returned, and it suspends this call until
        // the flow ends or the caller's coroutine is cancelled.
        viewModel.getEventFlow().collect {
            when (it) {
                is LeaveReminderMainViewModel.UiEvent.Progress ->
                    showProgress.value = it.visible

                is LeaveReminderMainViewModel.UiEvent.Toast -> {
                    IOToast.makeFromText(context, it.message)
                        .show()
                }
            }
        }
    }
}
