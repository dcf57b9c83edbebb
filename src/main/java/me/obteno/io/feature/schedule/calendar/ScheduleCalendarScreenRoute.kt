package me.obteno.io.feature.schedule.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import app.util.format
import app.util.isSameMonth
import jalderia.IOTypographyText
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.clearCalendarContent
import me.obteno.io.feature.schedule.calendar.edit.ScheduleCalendarBottomEditContentViewModel
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime

/**
 * The schedule calendar: a month of schedule cells for the config's user, the month moved with
 * the arrows or the month picker; a tapped day opens the bottom sheet with its schedule, its
 * pending requests and the day's actions. The overflow menu opens the screens the activity offers.
 * The month's cells come from the ScheduleCalendarContentViewModel kept per month in the store.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleCalendarScreenRoute(
    legacyNavigation: LegacyFeatureNavigation,
    viewModel: ScheduleCalendarScreenViewModel,
    bottomEditViewModel: ScheduleCalendarBottomEditContentViewModel,
    config: ScheduleCalendarConfig,
    sheetState: BottomSheetScaffoldState,
    onClose: () -> Unit,
    onPickMonth: (DateTime) -> Unit,
    onStatistic: (DateTime) -> Unit,
    onFlexibleWork: (DateTime) -> Unit,
    onHistory: (DateTime) -> Unit,
    onApprovalHistory: (DateTime) -> Unit,
    onLeave: (DateTime) -> Unit,
    onScheduleExcel: (DateTime) -> Unit,
    onBasicSchedule: () -> Unit,
    onStatusBar: (Boolean) -> Unit,
    onScheduleApproval: (SCHEDULE_REQUEST) -> Unit,
    onLeaveApproval: (LEAVE_REQUEST) -> Unit,
    onOtwApproval: (OTW_REQUEST) -> Unit,
    onAttendanceTrace: (DateTime) -> Unit,
    onRequestSchedules: (List<CalendarCell>) -> Unit,
    onChangeHistory: (DateTime) -> Unit,
    onLeaveRequest: () -> Unit,
    onOverTime: () -> Unit,
    onUser: () -> Unit,
    onGroupCalendarInfo: () -> Unit,
    showLoading: () -> Unit,
    hideLoading: () -> Unit,
) {
    val currentMonth by viewModel.currentMonthFlow.collectAsState()
    val selectedDate by viewModel.selectedDateFlow.collectAsState()
    val today by viewModel.todayFlow.collectAsState()
    val monthKey = currentMonth.format(DateTimePrintFormat.yyyyMM)
    val contentViewModel = hiltViewModel<ScheduleCalendarContentViewModel>(key = "CalendarContentViewModel_$monthKey")
    val cells by remember(contentViewModel) {
        combine(
            listOf(
                contentViewModel.page0CellsFlow, contentViewModel.page1CellsFlow, contentViewModel.page2CellsFlow,
                contentViewModel.page3CellsFlow, contentViewModel.page4CellsFlow, contentViewModel.page5CellsFlow,
            )
        ) { pages -> pages.flatMap { it } }
    }.collectAsState(initial = emptyList())
    val monthLoading by contentViewModel.loadingStateFlow.collectAsState()
    val calendarMode by viewModel.calendarModeFlow.collectAsState()
    val cellViewMode by viewModel.cellViewModeFlow.collectAsState()
    val showAttendance by viewModel.showAttendanceFlow.collectAsState()
    val isEditMode = calendarMode == CalendarMode.EDIT
    val templates by bottomEditViewModel.templates.collectAsState()
    val canEdit by bottomEditViewModel.canEdit.collectAsState()
    val scope = rememberCoroutineScope()
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    var fabMenuOpen by remember { mutableStateOf(false) }

    // In edit mode the month's cells carry the edits made so far (ScheduleCalendarContentViewModel
    // keeps them across months until the edit ends).
    LaunchedEffect(monthKey, calendarMode) {
        contentViewModel.schedule = config
        contentViewModel.loadSchedules(currentMonth, calendarMode)
    }
    LaunchedEffect(calendarMode) {
        if (calendarMode == CalendarMode.EDIT) {
            bottomEditViewModel.schedule = config
            bottomEditViewModel.loadTemplate(false)
        }
    }

    // Leaves edit mode: the edits are dropped and every month's cells are read again.
    fun exitEditMode() {
        ScheduleCalendarContentViewModel.clearEditSchedules()
        viewModelStoreOwner?.viewModelStore?.clearCalendarContent()
        bottomEditViewModel.checkEditCell()
        viewModel.onChangeCalendarMode(CalendarMode.VIEW)
    }

    fun enterEditMode() {
        scope.launch {
            sheetState.bottomSheetState.hide()
            viewModel.onChangeCalendarMode(CalendarMode.EDIT)
        }
    }

    // The edits, by date: a member's calendar opened by the manager is saved after the schedule
    // check (checkSchedules, then editSchedules); the user's own goes to the change request.
    fun confirmEdits() {
        val edits = ScheduleCalendarContentViewModel.getEditScheduleList().sortedBy { it.schedule.SCH_DATE }
        if (edits.isEmpty()) return
        if (config.isLoggedIn) {
            viewModel.checkSchedules(edits)
        } else {
            onRequestSchedules(edits.map { edit ->
                CalendarCell(
                    date = DateTime.parse(edit.schedule.SCH_DATE),
                    schedule = edit.schedule,
                    editSchedule = edit.editSchedule,
                )
            })
        }
    }

    // A template picked for the day becomes the day's edited schedule (the cell shows its
    // TEMPLET_INFO).
    fun applyTemplate(cell: CalendarCell, template: SCHTempletData) {
        val original = cell.schedule ?: ScheduleData(cell.date.format(DateTimePrintFormat.Server_yyyyMMdd))
        val edited = original.Clone().apply { update(template); TEMPLET_INFO = template }
        contentViewModel.addEditSchedule(EditSchedule(original, edited))
        bottomEditViewModel.onCellEdited()
    }
    LaunchedEffect(monthLoading) { if (monthLoading) showLoading() else hideLoading() }
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collect { event ->
            when (event) {
                BaseViewModel.UiEvent.ShowProgress -> showLoading()
                BaseViewModel.UiEvent.DismissProgress -> hideLoading()
                else -> Unit
            }
        }
    }
    LaunchedEffect(Unit) {
        viewModel.uiEventFlow2.collect { event ->
            when (event) {
                ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ShowBottomSheet -> sheetState.bottomSheetState.expand()
                ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.HideBottomSheet -> sheetState.bottomSheetState.hide()
                is ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ScheduleValidSuccess -> viewModel.editSchedules(event.editSchedules)
                ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ScheduleUpdateSuccess -> exitEditMode()
                // A day with a pending request can't be edited: its request opens instead.
                is ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ShowEditFailRequest ->
                    event.scheduleRequest?.let(onScheduleApproval) ?: event.leaveRequest?.let(onLeaveApproval)
                else -> Unit
            }
        }
    }
    LaunchedEffect(selectedDate) {
        if (selectedDate != null) sheetState.bottomSheetState.expand()
    }

    val selectedCell = selectedDate?.let { date -> cells.firstOrNull { it.date.isEqual(date) } }
    Box(modifier = Modifier.fillMaxSize()) {
    BottomSheetScaffold(
        scaffoldState = sheetState,
        sheetPeekHeight = 0.dp,
        sheetContent = {
            if (selectedCell != null && isEditMode) {
                EditSheet(
                    cell = selectedCell,
                    templates = templates,
                    onTemplate = { template -> applyTemplate(selectedCell, template) },
                )
            } else if (selectedCell != null) {
                DaySheet(
                    cell = selectedCell,
                    onAttendanceTrace = onAttendanceTrace,
                    onHistory = onHistory,
                    onScheduleApproval = onScheduleApproval,
                    onLeaveApproval = onLeaveApproval,
                    onOtwApproval = onOtwApproval,
                )
            } else {
                Box(modifier = Modifier.padding(20.dp))
            }
        },
        topBar = {
            if (isEditMode) {
                EditTopBar(canConfirm = canEdit, onCancel = { exitEditMode() }, onConfirm = { confirmEdits() })
            } else CalendarTopBar(
                config = config,
                currentMonth = currentMonth,
                onClose = onClose,
                onPickMonth = onPickMonth,
                onStatistic = onStatistic,
                onFlexibleWork = onFlexibleWork,
                onChangeHistory = if (config.isLoggedIn) onChangeHistory else onHistory,
                onApprovalHistory = onApprovalHistory,
                onLeave = onLeave,
                onScheduleExcel = onScheduleExcel,
                onBasicSchedule = onBasicSchedule,
                onLeaveRequest = onLeaveRequest,
                onOverTime = onOverTime,
                onUser = onUser,
            )
        },
    ) { padding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(ColorPalette.background)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                MonthArrow("<") { viewModel.updateCurrentMonth(currentMonth.minusMonths(1)) }
                IOTypographyText(
                    text = monthKey,
                    style = AppTypography.Title,
                    color = ColorPalette.textPrimary,
                )
                MonthArrow(">") { viewModel.updateCurrentMonth(currentMonth.plusMonths(1)) }
            }
            // The week header starts on the grid's first day (the locale's first day of the week).
            val firstDay = AppUtils.firstDayOfWeek().value
            CalendarWeekHeader(weeks = List(7) { IODayOfWeek.fromIndex((firstDay - 1 + it) % 7) })
            // The month's weeks: the first commit's calendar body over the month's content view model.
            CompositionLocalProvider(LocalToday provides today) {
                CalendarBody(
                    config = config,
                    isInitialPage = currentMonth.isSameMonth(viewModel.initMonth),
                    indexDate = currentMonth,
                    yearMonthKey = monthKey,
                    viewModel = contentViewModel,
                    selectedDate = selectedDate,
                    bottomPadding = 0.dp,
                    cellViewMode = cellViewMode,
                    cellIndicator = {
                        Box(modifier = Modifier.fillMaxSize().border(1.dp, ColorPalette.positiveButton, RoundedCornerShape(6.dp)))
                    },
                    showAttendance = showAttendance,
                    showTodayBalloon = viewModel.isTodayBalloonVisible && calendarMode == CalendarMode.VIEW,
                    onTodayBalloonDismissed = { viewModel.setTodayBalloonVisible(false) },
                    calendarScrollState = viewModel.scrollState,
                    onScrollDone = { viewModel.scrollState = ScheduleCalendarScrollState.NONE },
                    calendarMode = calendarMode,
                    onClickCell = { cell -> viewModel.onSelectCell(cell) },
                )
            }
        }
    }
    // The schedule create button (the first commit's calendar FAB): on a member's calendar it
    // starts the edit when the user may edit schedules; on the user's own it opens the menu of
    // overtime, leave and the schedule edit (a change request) when the client offers them.
    if (!isEditMode) {
        Box(modifier = Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.BottomEnd) {
            if (config.isLoggedIn) {
                if (ClientConfig.isScheduleEditEnabled) {
                    FabIcon(expanded = false) { enterEditMode() }
                }
            } else if (ClientConfig.isFabEnabled) {
                Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    if (fabMenuOpen) {
                        FabMenuItem(stringResource(R.string.fab_otw)) { fabMenuOpen = false; onOverTime() }
                        FabMenuItem(stringResource(R.string.fab_leave)) { fabMenuOpen = false; onLeaveRequest() }
                        FabMenuItem(stringResource(R.string.fab_edit_schedule)) { fabMenuOpen = false; enterEditMode() }
                    }
                    FabIcon(expanded = fabMenuOpen) { fabMenuOpen = !fabMenuOpen }
                }
            }
        }
    }
    }
}

@Composable
private fun FabIcon(expanded: Boolean, onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick, containerColor = ColorPalette.positiveButton) {
        Image(
            painter = painterResource(if (expanded) R.drawable.ic_fab_expanded else R.drawable.ic_ot_tool),
            contentDescription = stringResource(R.string.fab_edit_schedule),
        )
    }
}

@Composable
private fun FabMenuItem(text: String, onClick: () -> Unit) {
    IOTypographyText(
        modifier = Modifier
            .background(ColorPalette.background, RoundedCornerShape(20.dp))
            .border(1.dp, ColorPalette.divider, RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        text = text,
        style = AppTypography.Body,
        color = ColorPalette.textPrimary,
    )
}

/** The edit mode's bar: leave the edit (its edits dropped) or send the edits on. */
@Composable
private fun EditTopBar(canConfirm: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(ColorPalette.background).padding(horizontal = 10.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.schedule_edit_exit_leave),
            modifier = Modifier.clickable(onClick = onCancel).padding(8.dp),
        )
        IOTypographyText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.schedule_edit_title),
            style = AppTypography.Title,
            color = ColorPalette.textPrimary,
        )
        // Greyed out while nothing is edited; a tap then does nothing.
        Image(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = stringResource(R.string.schedule_edit_confirm_ok),
            modifier = Modifier.clickable(enabled = canConfirm, onClick = onConfirm).padding(8.dp),
            alpha = if (canConfirm) 1f else 0.3f,
        )
    }
}

/** The edit sheet of a day: its schedule now and the user's templates to put in its place. */
@Composable
private fun EditSheet(
    cell: CalendarCell,
    templates: List<SCHTempletData>,
    onTemplate: (SCHTempletData) -> Unit,
) {
    val shown = cell.editSchedule ?: cell.schedule
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        IOTypographyText(
            text = cell.date.format(DateTimePrintFormat.yyyyMMddEEE),
            style = AppTypography.Title,
            color = ColorPalette.textPrimary,
        )
        IOTypographyText(
            text = (shown?.TMPL_NAME ?: shown?.TEMPLET_INFO?.TMPL_NAME ?: scheduleTypeLabel(shown?.SCH_TYPE))
                ?: stringResource(R.string.schedule_type_no_schedule),
            style = AppTypography.Body,
            color = ColorPalette.textSecondary,
        )
        templates.forEach { template ->
            SheetAction(template.TMPL_NAME ?: "") { onTemplate(template) }
        }
    }
}

@Composable
private fun CalendarTopBar(
    config: ScheduleCalendarConfig,
    currentMonth: DateTime,
    onClose: () -> Unit,
    onPickMonth: (DateTime) -> Unit,
    onStatistic: (DateTime) -> Unit,
    onFlexibleWork: (DateTime) -> Unit,
    onChangeHistory: (DateTime) -> Unit,
    onApprovalHistory: (DateTime) -> Unit,
    onLeave: (DateTime) -> Unit,
    onScheduleExcel: (DateTime) -> Unit,
    onBasicSchedule: () -> Unit,
    onLeaveRequest: () -> Unit,
    onOverTime: () -> Unit,
    onUser: () -> Unit,
) {
    var menuOpen by remember { mutableStateOf(false) }
    Box {
        IOTopBar(
            title = stringResource(R.string.yC),
            navigationAction = TopBarAction.Icon(R.drawable.ic_navi_close, onClose),
            actions = listOf(
                TopBarAction.Icon(R.drawable.ic_calendar, { onPickMonth(currentMonth) }),
                TopBarAction.Icon(R.drawable.ic_more, { menuOpen = true }),
            ),
        )
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            @Composable
            fun item(textRes: Int, action: () -> Unit) = DropdownMenuItem(
                text = { Text(stringResource(textRes)) },
                onClick = { menuOpen = false; action() },
            )
            item(R.string.statistic) { onStatistic(currentMonth) }
            item(R.string.sch_cal_change_history) { onChangeHistory(currentMonth) }
            if (config.workPolicy is me.obteno.io.shared.schedule.work_policy.WorkPolicy.Flexible) {
                item(R.string.sch_cal_flexible_work) { onFlexibleWork(currentMonth) }
            }
            if (config.isLoggedIn) {
                item(R.string.sch_cal_profile) { onUser() }
                item(R.string.basic_work_setting_title) { onBasicSchedule() }
            } else {
                item(R.string.sch_cal_approval_history) { onApprovalHistory(currentMonth) }
                item(R.string.sch_cal_leave) { onLeave(currentMonth) }
                item(R.string.sch_cal_leave_request) { onLeaveRequest() }
                item(R.string.overTime) { onOverTime() }
                item(R.string.sch_cal_schedule_excel) { onScheduleExcel(currentMonth) }
            }
        }
    }
}

@Composable
private fun MonthArrow(text: String, onClick: () -> Unit) {
    IOTypographyText(
        modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
        text = text,
        style = AppTypography.Title,
        color = ColorPalette.textPrimary,
    )
}

@Composable
private fun scheduleTypeLabel(schType: String?): String? =
    G.SCHEDULE.values().firstOrNull { schType != null && it.equalsName(schType) && it != G.SCHEDULE.NOSCHEDULE }
        ?.let { stringResource(it.strId) }

@Composable
internal fun DaySheet(
    cell: CalendarCell,
    onAttendanceTrace: (DateTime) -> Unit,
    onHistory: (DateTime) -> Unit,
    onScheduleApproval: (SCHEDULE_REQUEST) -> Unit,
    onLeaveApproval: (LEAVE_REQUEST) -> Unit,
    onOtwApproval: (OTW_REQUEST) -> Unit,
) {
    val schedule = cell.schedule
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        IOTypographyText(
            text = cell.date.format(DateTimePrintFormat.yyyyMMddEEE),
            style = AppTypography.Title,
            color = ColorPalette.textPrimary,
        )
        val type = scheduleTypeLabel(schedule?.SCH_TYPE)
        val time = listOfNotNull(schedule?.SCH_ATTENDANCE_TIME, schedule?.SCH_QUITTING_TIME).joinToString(" ~ ")
        IOTypographyText(
            text = listOfNotNull(schedule?.TEMPLET_INFO?.TMPL_NAME ?: type, time.ifEmpty { null }, schedule?.SCH_WORKPLACE_NAME)
                .joinToString(" · ")
                .ifEmpty { stringResource(R.string.schedule_type_no_schedule) },
            style = AppTypography.Body,
            color = ColorPalette.textSecondary,
        )
        schedule?.REQUEST_SCHEDULE_WAIT_INFO?.let { request ->
            SheetAction(stringResource(R.string.sch_cal_schedule_request)) { onScheduleApproval(request) }
        }
        schedule?.REQUEST_LEAVE_WAIT_LIST?.forEach { request ->
            SheetAction(stringResource(R.string.sch_cal_leave_request)) { onLeaveApproval(request) }
        }
        schedule?.OTW_REQUEST?.forEach { request ->
            SheetAction(stringResource(R.string.overTime)) { onOtwApproval(request) }
        }
        SheetAction(stringResource(R.string.sch_cal_attendance_trace)) { onAttendanceTrace(cell.date) }
        SheetAction(stringResource(R.string.sch_cal_change_history)) { onHistory(cell.date) }
    }
}

@Composable
private fun SheetAction(text: String, onClick: () -> Unit) {
    IOTypographyText(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, ColorPalette.divider, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        text = text,
        style = AppTypography.Body,
        color = ColorPalette.textPrimary,
    )
}
