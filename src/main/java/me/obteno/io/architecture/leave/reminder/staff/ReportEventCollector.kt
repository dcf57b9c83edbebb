/*
 * Applies each UiEvent from the report view model to the screen. It can set the progress flag,
 * show a toast, navigate back, or reload the main detail and then go back. emit only delegates to
 * handleEvent, so handleEvent can also be called directly. Events are handled one at a time in the
 * collecting coroutine.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderReportViewModel.UiEvent
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.ui.util.IOToast

class ReportEventCollector(
    private val context: Context,
    private val back: (Boolean) -> Unit,
    private val reminderDetail: State<LeaveReminderDetail?>,
    private val showProgress: MutableState<Boolean>,
    private val mainViewModel: LeaveReminderMainViewModel,
    private val coroutineScope: CoroutineScope
) : FlowCollector<UiEvent> {

    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.Progress -> {
                // showProgress is Compose state, so composables that read it recompose.
                showProgress.value = event.visible
            }
            is UiEvent.Toast -> {
                // The toast text comes from the event itself.
                IOToast.makeFromText(context, event.message).show()
            }
            UiEvent.Closed -> {
                back.invoke(true)
            }

            UiEvent.SaveRequested -> {
                // Skipped when the detail or its reminderId is null. Otherwise the reload is given
                // the captured coroutineScope.
                reminderDetail.value?.reminderId?.let { reminderId ->
                    mainViewModel.loadLeaveReminderDetail(
                        reminderId = reminderId,
                        scope = coroutineScope
                    )
                }
                // Goes back whether or not the reload was requested.
                back.invoke(true)
            }
        }
    }
}
