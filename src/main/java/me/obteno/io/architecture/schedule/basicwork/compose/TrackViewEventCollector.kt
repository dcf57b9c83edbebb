package me.obteno.io.architecture.schedule.basicwork.compose

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel

/**
 * The callbacks only receive the user's choice from each dialog; turning that choice into state is
 * up to the callers.
 */
class TrackViewEventCollector(
    private val context: Context,
    private val onTypeSelected: (Int) -> Unit,
    private val fragmentManager: FragmentManager,
    private val onPlaceSelected: (Place) -> Unit,
    private val onDayOffTypeSelected: (Int) -> Unit,
    private val activity: AppCompatActivity,
    private val onTimeRangeSelected: (startTime: String?, endTime: String?) -> Unit,
    private val onTimeSelected: (String) -> Unit,
    private val onConfirm: () -> Unit
) : FlowCollector<BasicWorkSettingViewModel.ViewEvent> {
    
    /**
     * Each emitted event opens a new dialog at once. Nothing here suppresses repeats, so a
     * duplicate event shows a second dialog.
     */
    override suspend fun emit(value: BasicWorkSettingViewModel.ViewEvent) {
        handleEvent(value)
    }
    
    private fun handleEvent(event: BasicWorkSettingViewModel.ViewEvent) {
        when (event) {
            is BasicWorkSettingViewModel.ViewEvent.ShowTypeSelectDialog -> {
                context.showItemSelectDialog(event.selectItems, onTypeSelected)
            }

            // Objects without data are matched by equality, so no smart cast is needed.
            BasicWorkSettingViewModel.ViewEvent.ShowWorkplaceSelectDialog -> {
                fragmentManager.showSearchPlaceDialogWrapper(onSelected = onPlaceSelected)
            }

            is BasicWorkSettingViewModel.ViewEvent.ShowDayOffTypeSelectDialog -> {
                context.showListSelectDialog(event.selectItems, onDayOffTypeSelected)
            }

            is BasicWorkSettingViewModel.ViewEvent.ShowTimeRangeSelectDialog -> {
                // The event's isStart flag is passed as isStartFrozen, so when it is set, the
                // dialog keeps the start time fixed.
                activity.showTimeRangeDialog(
                    title = event.title,
                    currentStartTime = event.currentStartTime,
                    currentEndTime = event.currentEndTime,
                    isStartFrozen = event.isStart,
                    onTimeSelected = onTimeRangeSelected
                )
            }

            is BasicWorkSettingViewModel.ViewEvent.ShowTimeSelectDialog -> {
                activity.showTimeDialog(
                    currentTime = event.currentTime,
                    onTimeSelected = onTimeSelected
                )
            }

            BasicWorkSettingViewModel.ViewEvent.ShowInfoDialog -> {
                context.showInfoDialog()
            }

            // Leaving is not done here; only the confirm dialog is shown, and nothing beyond
            // onConfirm runs unless the user confirms.
            BasicWorkSettingViewModel.ViewEvent.NavigateBack -> {
                context.showConfirmDialog(onConfirm)
            }
        }
    }

}
