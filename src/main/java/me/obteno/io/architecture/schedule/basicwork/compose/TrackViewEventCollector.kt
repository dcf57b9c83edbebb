/*
 * Turns each view event from the basic work settings view model into a UI action, mostly showing a
 * dialog. The collector is handed to a flow's collect, and emit forwards each event to
 * handleEvent, which picks one branch per event. A dialog's result goes back through the matching
 * constructor callback, so the caller, not this class, handles what the user picked. No state is
 * kept beyond the constructor references.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui.dialog.SelectionDialog
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime

class TrackViewEventCollector(
    private val context: Context,
    private val onTypeSelected: (SelectionDialog.ListItem) -> Unit,
    private val fragmentManager: FragmentManager,
    private val onPlaceSelected: (Workplace) -> Unit,
    private val onDayOffTypeSelected: (SelectionDialog.ListItem) -> Unit,
    private val activity: AppCompatActivity,
    private val onTimeRangeSelected: (startTime: DateTime, endTime: DateTime) -> Unit,
    private val onTimeSelected: (DateTime) -> Unit,
    private val dismiss: () -> Unit
) : FlowCollector<BasicWorkSettingViewModel.ViewEvent> {

    /**
     * The next event is not delivered until this returns, and handleEvent does not suspend, so
     * events are handled one at a time in order.
     */
    override suspend fun emit(value: BasicWorkSettingViewModel.ViewEvent) {
        handleEvent(value)
    }

    private fun handleEvent(event: BasicWorkSettingViewModel.ViewEvent) {
        when (event) {
            is BasicWorkSettingViewModel.ViewEvent.ShowTypeSelectDialog -> {
                // Type and day-off type both carry selectItems but go through different dialog
                // helpers with different callbacks.
                context.showItemSelectDialog(event.selectItems, onTypeSelected)
            }

            // Events without a payload are matched by equality instead of by is.
            BasicWorkSettingViewModel.ViewEvent.ShowWorkplaceSelectDialog -> {
                fragmentManager.showSearchPlaceDialog(onPlaceSelected)
            }

            is BasicWorkSettingViewModel.ViewEvent.ShowDayOffTypeSelectDialog -> {
                context.showListSelectDialog(event.selectItems, onDayOffTypeSelected)
            }

            is BasicWorkSettingViewModel.ViewEvent.ShowTimeRangeSelectDialog -> {
                // The chosen start and end times both come back through one onTimeRangeSelected
                // call.
                activity.showTimeRangeDialog(
                    title = event.title,
                    startTime = event.currentStartTime,
                    endTime = event.currentEndTime,
                    isStart = event.isStart,
                    callback = onTimeRangeSelected
                )
            }

            is BasicWorkSettingViewModel.ViewEvent.ShowTimeSelectDialog -> {
                activity.showTimeDialog(event.currentTime, onTimeSelected)
            }

            BasicWorkSettingViewModel.ViewEvent.ShowInfoDialog -> {
                context.showInfoDialog()
            }

            // Leaving is not done here; only the confirm dialog is shown, and the dialog closes
            // only if the user confirms.
            BasicWorkSettingViewModel.ViewEvent.NavigateBack -> {
                // The same dismiss lambda that the Dismiss branch calls directly is passed here as
                // the confirm action.
                context.showConfirmDialog(dismiss)
            }

            BasicWorkSettingViewModel.ViewEvent.Dismiss -> {
                // Closes at once, with no confirmation step.
                dismiss()
            }
        }
    }

}
