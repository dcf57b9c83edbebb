/*
 * Hosts a basic work setting screen in Compose and routes the view model's one-shot view events to
 * dialogs. BasicWorkSettingRoute turns the view model's state flows into Compose state and passes
 * them to BasicWorkSettingScreen. TrackViewEvent hands each emitted event to
 * TrackViewEventCollector, along with bound view model setters that take dialog results back into
 * the view model. The internal extension functions build and show dialogs for a workplace search,
 * a rest time, a start/end time range, an info notice, list selection and confirmation. Each of
 * these reports a choice only through its callback.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.text.AppUtils
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.ext.toWorkplace
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.custom.dialog.InfoDialog
import app.ui.dialog.SelectionDialog
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.base.findActivity
import org.joda.time.DateTime
import app.resources2.ResourceIds
import app.resources2.StringIds
import timepicker.IOMultiTime
import timepicker.IORestTime
import util2.parseDateTime
import me.obteno.io.cps.R

@Composable
fun BasicWorkSettingRoute(
    viewModel: BasicWorkSettingViewModel,
    fragmentManager: FragmentManager,
    dismiss: () -> Unit,
    onConfirmed: (BasicWorkInfo) -> Unit,
    logEvent: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless the context resolves to an AppCompatActivity,
    // which is the receiver type the time dialog helpers need for supportFragmentManager.
    val activity = LocalContext.current.findActivity() as AppCompatActivity
    // collectAsState with no initial value is only defined for StateFlow, so these flows always
    // carry a current value and each emission recomposes the route.
    val scheduleWeekDays by viewModel.scheduleWeekDays.collectAsState()
    val hasWorkDaySelected by viewModel.hasWorkDaySelected.collectAsState()
    val isConfirmBtnActive by viewModel.isConfirmBtnActive.collectAsState()
    val workInfo by viewModel.getWorkInfoFlow().collectAsState()

    // The method references bind each dialog result to a view model setter, so a selection changes
    // view model state and then comes back through the collected flows above.
    TrackViewEvent(
        context = context,
        activity = activity,
        fragmentManager = fragmentManager,
        viewEvent = viewModel.viewEvents,
        dismiss = dismiss,
        onWorkTypeSelected = viewModel::selectScheduleType,
        onDayOffTypeSelected = viewModel::selectDayOffType,
        onWorkplaceSelected = viewModel::selectWorkplace,
        onTimeSelected = viewModel::setRestTime,
        onTimeRangeSelected = viewModel::setWorkTime
    )

    BasicWorkSettingScreen(
        viewModel = viewModel,
        dismiss = dismiss,
        workType = scheduleWeekDays,
        showNextStep = hasWorkDaySelected,
        isActiveConfirmBtn = isConfirmBtnActive,
        workInfo = workInfo,
        confirm = onConfirmed,
        logEvent = logEvent
    )
}

@Composable
fun TrackViewEvent(
    context: Context,
    activity: AppCompatActivity,
    fragmentManager: FragmentManager,
    viewEvent: SharedFlow<BasicWorkSettingViewModel.ViewEvent>,
    dismiss: () -> Unit,
    onWorkTypeSelected: (SelectionDialog.ListItem) -> Unit,
    onDayOffTypeSelected: (SelectionDialog.ListItem) -> Unit,
    onWorkplaceSelected: (Workplace) -> Unit,
    onTimeSelected: (DateTime) -> Unit,
    onTimeRangeSelected: (DateTime, DateTime) -> Unit,
) {
    // Collects view events for as long as this composable stays in the composition
    LaunchedEffect(key1 = Unit) {
        // With key Unit the effect is not restarted on recomposition, so the collector keeps the
        // context, fragment manager and callbacks from the first composition.
        viewEvent.collect(
            TrackViewEventCollector(
                context,
                onWorkTypeSelected,
                fragmentManager,
                onWorkplaceSelected,
                onDayOffTypeSelected,
                activity,
                onTimeRangeSelected,
                onTimeSelected,
                dismiss
            )
        )
    }
}

internal fun FragmentManager.showSearchPlaceDialog(
    callback: (Workplace) -> Unit
) {
    // The two booleans given to SearchType.PLACE configure the place search; the title is copied
    // from that type's titleForSelectView after construction.
    val searchParams = SearchItem(
        type = SearchType.PLACE(true, false)
    )
    searchParams.title = searchParams.type.titleForSelectView
    val searchFragment = SearchRealTimeDialogFragment.newInstance(searchParams)
    searchFragment.callback = {
        if (it is WorkplaceLegacy) {
            callback(it.toWorkplace())
        }
    }
    AppUtils.showFragmentIfAbsent(this, searchFragment)
}

internal fun AppCompatActivity.showTimeDialog(restTime: DateTime?, callback: (DateTime) -> Unit) {
    // With no rest time yet, the picker starts at midnight of the current server day, for example
    // 00:00:00.000 today.
    val initRestTime = (restTime ?: ServerTimeSync.getNow().withTime(0, 0, 0, 0))
    AppUtils.showFragmentIfAbsent(
        supportFragmentManager,
        ComposeConvertBottomDialog.create(this) { dismiss ->
            IORestTime(
                title = getString(R.string.rest_time_title),
                initTime = initRestTime,
                onDismiss = { dismiss() },
                submitEvent = { selectedRestTime ->
                    dismiss()
                    if (DateTimeUtils.formatHourMinuteDefault(selectedRestTime)
                            .isNullOrEmpty().not()
                    ) {
                        // The dialog is already dismissed at this point, so a time whose formatted
                        // hour-minute text is null or empty closes the picker without reporting
                        // anything.
                        callback(selectedRestTime)
                    }
                }
            )
        }
    )
}

/**
 * Each bound that is missing falls back to today on the server clock, 10:00 for start and 11:00
 * for end, so both null opens a 10:00–11:00 range. isStart only chooses which end the picker
 * selects first, and the submitted pair is passed on without any ordering check.
 */
internal fun AppCompatActivity.showTimeRangeDialog(
    title: String,
    startTime: String?,
    endTime: String?,
    isStart: Boolean,
    callback: (startTime: DateTime, endTime: DateTime) -> Unit
) {
    (startTime
        ?.parseDateTime()
        ?: ServerTimeSync.getNow().withTime(10, 0, 0, 0))
        .let { localTime ->
            (endTime
                ?.parseDateTime()
                ?: ServerTimeSync.getNow().withTime(11, 0, 0, 0))
                .let { localEndTime ->
                    AppUtils.showFragmentIfAbsent(
                        supportFragmentManager,
                        ComposeConvertBottomDialog.create(this) { dismiss ->
                            IOMultiTime(
                                title = title,
                                startTime = localTime,
                                endTime = localEndTime,
                                selectType = if (isStart) IOMultiTimeSelectType.START else IOMultiTimeSelectType.END,
                                onDismiss = { dismiss() },
                                submitEvent = { startTime, endTime ->
                                    dismiss()
                                    callback(
                                        startTime,
                                        endTime
                                    )
                                }
                            )
                        }
                    )
                }
        }
}

/**
 * Shows an icon-style InfoDialog with the fixed basic work info message and the info drawable; it
 * has no callback.
 */
internal fun Context.showInfoDialog() {
    InfoDialog(
        this,
        InfoDialog.DIALOG_TYPE.ICON
    )
        .setMessageWithIcon(getString(R.string.basic_work_info_message), R.drawable.ic_info)
        .show()
}

/**
 * Shows a SelectionDialog with a copy of the options in an ArrayList and forwards the tapped item
 * to callback.
 */
internal fun Context.showListSelectDialog(
    options: List<SelectionDialog.ListItem>,
    callback: (SelectionDialog.ListItem) -> Unit
) {
    SelectionDialog(this) {
        callback(it)
    }.apply {
        setItems(ArrayList(options))
    }
        .show()
}

/**
 * Does the same as showListSelectDialog, item for item.
 */
internal fun Context.showItemSelectDialog(
    options: List<SelectionDialog.ListItem>,
    callback: (SelectionDialog.ListItem) -> Unit
) {
    SelectionDialog(this) {
        callback(it)
    }.apply {
        setItems(ArrayList(options))
    }
        .show()
}

/**
 * The lambda passed to ConfirmDialog, shown with the fixed basic work confirm message, forwards to
 * callback and adds no logic of its own.
 */
internal fun Context.showConfirmDialog(callback: () -> Unit) {
    ConfirmDialog(this, getString(R.string.basic_work_confirm_message)) {
        callback()
    }.show()
}
