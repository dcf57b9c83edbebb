/*
 * Runs as a suspending block on a coroutine scope. It first passes the saved plans, the reminder
 * day count, the current reminder settings and the month grant id to the view model. It then
 * collects the view model's events until the coroutine is cancelled. Error events open an info
 * dialog, and any other event clears the top-right date drawables from the calendar view held in
 * the shared state.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.resources2.StringIds
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderPlan
import me.obteno.io.cps.R

// Loads the plans into the view model, then reacts to its one-off events for as long as the effect runs.
internal class LeaveReminderPlanScreenLeaveReminderPlanScreenClosure1x1x1(
    private val viewModel: LeaveReminderPlanViewModel,
    private val savedPlans: List<LeaveReminderPlan>,
    private val reminderDays: Float,
    private val reminderDetail: State<LeaveReminderDetail?>,
    private val monthGrantId: String,
    private val context: Context,
    private val calendarViewState: MutableState<IOCalendarView>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Settings are read once at this point, and a null detail passes null settings; later
        // changes to the detail are not sent again.
        viewModel.loadPlans(savedPlans, reminderDays, reminderDetail.value?.settings, monthGrantId)
        viewModel.events.collect { event ->
            when (event) {
                is LeaveReminderPlanViewModel.UiEvent.ShowErrorEvent -> {
                    // The event's msg becomes the dialog body, under the error title string.
                    InfoDialog(
                        context,
                        context.getString(R.string.errorDialogTitle),
                        event.msg,
                    ).show()
                }
                else -> calendarView(calendarViewState)
                    .removeDateDrawablesByDirection(
                        IOCalendarView.DateDrawable.DIRECTION.TOP_RIGHT,
                    )
            }
        }
    }
}
