/*
 * Shows one day of attendance trace for a user in a full-screen scaffold. It collects the view
 * model's flows as lifecycle-aware state and picks a single top-bar action from the user's role,
 * whose trace is shown and whether history exists. Below the bar, a date navigator sits above a
 * lazy list of schedule, memo and history cards. Dialog visibility and the selected trace live in
 * remembered local state, and the history card receives those holders so it can change them.
 * openDatePicker sends a picked day back through model.setDate, and the view model then emits a
 * new selectedDate that the screen follows.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import colors.AppColors
import datetime.AppClock
import datetime.DateTimeParser
import listitems.TraceListItems
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.AppTopBar
import me.obteno.design_system.TopBarItem
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.ext.isSameDay
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceViewModel
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.DateNavigator
import me.obteno.io.data.Account
import me.obteno.io.data.Navigator
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.ui.base.activity
import me.obteno.io.util.FuncSet
import memo.ui.MemoUiState
import res.R
import tracedialog.AttendanceTraceDetailDialog
import tracedialog.AttendanceTraceListDialog
import util.Analysis
import util.Analysis.Att.Action
import util.Analysis.Att.SubAction

@Composable
fun AttendanceTraceScreen(
    model: AttendanceTraceViewModel = viewModel(),
    mapView: IOMapViewV2,
    dismiss: () -> Unit,
    memoUiState: MemoUiState,
    memoSendEvent: (String) -> Unit,
) {
    val context = LocalContext.current
    val activity = context.activity
    val scheduleData = model.scheduleData.collectAsStateWithLifecycle()
    val attendanceState = model.attendanceState.collectAsStateWithLifecycle()
    val attendanceData = model.attendanceData.collectAsStateWithLifecycle()
    val localUser = model.localUser.collectAsStateWithLifecycle()
    val selectedDate = model.selectedDate.collectAsStateWithLifecycle()
    val historyEntry = model.historyEntry.collectAsStateWithLifecycle()
    val traceUser = model.traceUser.collectAsStateWithLifecycle()
    val hasHistory = model.hasHistory.collectAsStateWithLifecycle()
    // historyState is the only flow collected with an explicit initial value, so the history card
    // sees the loading indicator entry until the first emission arrives.
    val historyState = model.historyState
        .collectAsStateWithLifecycle(initialValue = AttendanceTraceViewModel.TraceEntry.LoadingIndicatorItem)
    val historyStateFirstTime = model.historyStateFirstTime.collectAsStateWithLifecycle()
    val traceList = model.traceList.collectAsStateWithLifecycle()

    // Keyed on the selected date string, so the today check runs again only when the date changes.
    // It compares the parsed date with the clock at that moment, and DateNavigator receives the
    // result.
    val isToday = remember(selectedDate.value) {
        mutableStateOf(
            AppClock.now().isSameDay(
                DateTimeParser.parseDateTime(
                    selectedDate.value,
                    DateTimeParser.DATE_FORMAT
                )
            )
        )
    }
    val changeHistoryMenu = TopBarItem.Action(
        title = stringResource(R.string.change_history),
        onClick = model::showHistoryDialog
    )
    // Logs the request analytics event before launching the navigator target, so each tap records
    // one event and then opens the request screen.
    val requestMenu = TopBarItem.Action(
        title = stringResource(R.string.attendance_request),
        onClick = {
            Analysis.AttLogger.log(Action.AttendD, SubAction.Request)
            Navigator.launch(activity, 6)
        }
    )
    // Attendance Trace Detail
    val attendanceTrace = remember {
        mutableStateOf<AttTraceData?>(null)
    }
    // Holds the group that the shown trace belongs to; the detail dialog passes this list back to
    // model.selectTrace along with the trace the user picks inside it.
    val attendanceListGroup = remember {
        mutableStateOf(emptyList<AttTraceData>())
    }
    val showDetail = remember {
        mutableStateOf(false)
    }
    // The dialog needs both a true flag and a non-null trace. Dismissing clears only showDetail,
    // so the last trace and group stay set until they are loaded again.
    if (showDetail.value && attendanceTrace.value != null) {
        AttendanceTraceDetailDialog(
            attendanceTrace.value!!,
            attendanceListGroup.value,
            { model.selectTrace(attendanceListGroup.value, it) },
            { showDetail.value = false }
        )
    }

    // Attendance Trace List
    val showAttList = remember {
        mutableStateOf(false)
    }
    // Opened from HeaderActionItem, which receives showAttList. Dismissing resets the flag, and
    // the dialog reads traceList afresh on each recomposition.
    if (showAttList.value) {
        AttendanceTraceListDialog(traceList.value) {
            showAttList.value = false
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                // The action depends on the user's role, whose trace is shown and whether history is available
                val action = when {
                    // Branches are checked in order. A manager viewing their own trace gets change
                    // history when history exists or FuncSet.isUseMyHistory() is true, and the
                    // request action otherwise. A manager viewing another user gets change history
                    // only when history exists; without it, no branch matches and the bar has no
                    // action. A non-manager gets the same choice as a manager viewing their own
                    // trace.
                    UserConfig.isManagerRole() && traceUser.value.userId == Account.current().UserId && hasHistory.value -> changeHistoryMenu
                    UserConfig.isManagerRole() && traceUser.value.userId == Account.current().UserId && FuncSet.isUseMyHistory() -> changeHistoryMenu
                    UserConfig.isManagerRole() && traceUser.value.userId == Account.current().UserId -> requestMenu
                    UserConfig.isManagerRole() && traceUser.value.userId != Account.current().UserId && hasHistory.value -> changeHistoryMenu
                    !UserConfig.isManagerRole() && hasHistory.value -> changeHistoryMenu
                    !UserConfig.isManagerRole() && FuncSet.isUseMyHistory() -> changeHistoryMenu
                    !UserConfig.isManagerRole() -> requestMenu
                    else -> null
                }
                AppTopBar(
                    "",
                    AppColors.background,
                    action,
                    TopBarItem.Navigation(R.drawable.ic_close, { dismiss() }, AppColors.icon)
                )
            },
            backgroundColor = AppColors.background,
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                DateNavigator(
                    date = selectedDate.value,
                    isToday = isToday.value,
                    onDateClick = { openDatePicker(context, selectedDate, model) },
                    onPrevious = { model.previousDate() },
                    onNext = { model.nextDate() },
                )
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(bottom = 40.dp),
                ) {
                    // The list order is fixed: schedule, memo, history, spacer, then the optional
                    // list header.
                    item { ScheduleCardItem(model, scheduleData, attendanceState) }
                    item { MemoCardItem(memoUiState, memoSendEvent) }
                    item {
                        // The detail dialog's state holders are handed to the history card, so a
                        // tap there can open the dialog that this screen draws above the scaffold.
                        HistoryCardItem(
                            mapView,
                            model,
                            attendanceData,
                            localUser,
                            historyState,
                            historyEntry,
                            traceUser,
                            hasHistory,
                            scheduleData,
                            historyStateFirstTime,
                            traceList,
                            attendanceTrace,
                            attendanceListGroup,
                            showDetail
                        )
                    }
                    item(content = TraceListItems.spacer)
                    // The header, and with it the only way to open the trace list dialog, is added
                    // only when there is at least one trace.
                    if (traceList.value.isNotEmpty()) {
                        item { HeaderActionItem(showAttList) }
                    }
                }
            }
        }
    }
}

/**
 * Opens a day picker that starts on the currently selected date and is capped at the end of today.
 * A picked date goes to model.setDate, and the screen then recomposes from the updated
 * selectedDate flow.
 */
internal fun openDatePicker(
    context: Context,
    selectedDate: State<String>,
    model: AttendanceTraceViewModel
) {
    val dateItem = DateSelectDialog.Item(DateSelectDialog.TYPE.DAY)
    dateItem.date = DateTimeParser.parseDateTime(selectedDate.value, DateTimeParser.DATE_FORMAT)
    // Dates up to the end of today can be picked
    dateItem.maxDate = AppClock.now().withTime(23, 59, 59, 99).millis
    DateSelectDialog(context, listOf(dateItem), 0, object : DateSelectDialog.OnDateSelectListener {
        override fun onSelected(item: DateSelectDialog.Item) {
            val time = item.date
            // A selection without a date leaves the current date unchanged.
            if (time != null) {
                model.setDate(time)
            }
        }
    }).show()
}

/**
 * Fills the same three state holders that AttendanceTraceScreen reads for its detail dialog: first
 * the tapped trace, then the group that getTraceGroup returns for it, and last the flag that makes
 * the dialog appear.
 */
internal fun loadTrace(
    model: AttendanceTraceViewModel,
    attendanceTrace: MutableState<AttTraceData?>,
    attendanceListGroup: MutableState<List<AttTraceData>>,
    showDetail: MutableState<Boolean>,
    it: AttTraceData
) {
    attendanceTrace.value = it
    attendanceListGroup.value = model.getTraceGroup(it)
    showDetail.value = true
}
