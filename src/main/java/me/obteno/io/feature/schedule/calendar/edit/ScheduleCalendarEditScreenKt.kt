/*
 * Renders the schedule calendar in edit mode as a bottom-sheet scaffold whose top bar offers
 * cancel and confirm actions, with popups driven by remembered nullable or boolean MutableState
 * holders. ScheduleCalendarEditScreen collects flows from the screen view model, feeds pager page
 * changes and view model events into collector objects, and shows popups from those holders. The
 * validation, cancel, statistic and attendance-close popups sit in one else-if chain, so only one
 * of them shows at a time; the other confirm popups can stack on top. Per-month calendar data is
 * read back from the ViewModelStore by keys built from "CalendarContentViewModel" and the month's
 * yyyyMM text. Edited schedules are read from ScheduleCalendarContentViewModel.editedSchedules,
 * reached through the class name rather than an instance, and are sorted before each use.
 */
package me.obteno.io.feature.schedule.calendar.edit

import alert.AttendanceBaseAlertScreenCore
import alert.AttendanceConfirmPopup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import attendance.popup.AttendanceCloseAlertPopup
import util2.parseDateTime
import datetime.DateTimeProvider
import datetime.formatDateTime
import detail.ScheduleDetailPopup
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.ProfileIcon
import me.obteno.design_system.ProfileImage
import me.obteno.design_system.TopBarItem
import me.obteno.design_system.ext.dpToPx
import me.obteno.design_system.ext.wClick
import app.util.isSameDay
import app.util.isSameMonth
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.feature.schedule.ScheduleConfig
import me.obteno.io.feature.schedule.calendar.CalendarDayItem
import me.obteno.io.feature.schedule.calendar.CalendarDivider
import me.obteno.io.feature.schedule.calendar.CalendarMode
import me.obteno.io.feature.schedule.calendar.LocalCalendarNow
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarContentViewModel
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.calendar.statistic.formatWorkingTime
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import org.joda.time.DateTime
import res.R
import theme.AppColors
import typography.Text
import util.Analysis
import app.schedule.modal.ScheduleValidationFailedPopup
import violation.ScheduleViolationPopup
import worktime.workingMinutes

/**
 * Floats a round statistic button above the bottom sheet. Its x position is anchor minus 52dp in
 * pixels, and its y position is 53dp plus 52dp above the sheet's current top offset. For example,
 * if dpToPx gives 150 and 153 and the sheet offset is 900px, pc is 597. Once the sheet rises so
 * its offset falls below 303px, pc turns negative and the button scales out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StatisticButton(
    statePable: SheetState,
    anchor: Float,
    onClick: () -> Unit
) {
    val currentSize = dpToPx(53.dp)
    val initHeight = dpToPx(52.dp)
    // anchor must be in pixels, the same unit dpToPx returns, because the two are subtracted
    // directly.
    val pixelSize = (anchor - initHeight).toInt()
    // stays hidden while the sheet offset is not yet known
    val pc = try {
        (statePable.requireOffset() - initHeight - currentSize).toInt()
    } catch (e: IllegalStateException) {
        -1
    }
    // Checking pc >= 0 hides the button in two cases: when the offset is still unknown (-1), and
    // when the raised sheet leaves no room above it.
    AnimatedVisibility(
        visible = pc >= 0,
        modifier = Modifier.offset { IntOffset(pixelSize, pc) },
        enter = scaleIn(),
        exit = scaleOut()
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_statistic_button),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .shadow(elevation = 2.dp, shape = CircleShape)
                .background(color = AppColors.surface, shape = CircleShape)
                .clip(CircleShape)
                .wClick(true, rippleColor = AppColors.gray, onClick = { onClick() })
                .padding(8.dp),
        )
    }
}

/**
 * Draws the month header. A click anywhere on the row reports currentDate through onClickMonth,
 * while the statistic icon and its label both call onClickStatistic. The avatar and its maternity
 * ring appear only in manager mode.
 */
@Composable
internal fun CalendarHeader(
    config: ScheduleConfig,
    maternityList: List<MaternityInfo>,
    currentDate: DateTime,
    onClickMonth: (DateTime) -> Unit,
    onClickAvatar: () -> Unit,
    onClickStatistic: () -> Unit,
) {
    // true when a maternity period overlaps the shown month
    val isShowCircle = if (config.isManagerMode) {
        // The month bounds are rebuilt for each maternity entry: from the first day at 00:00 to
        // the last day at 23:59:59 plus 59 ms. An entry whose START_DATE or END_DATE is missing or
        // fails to parse never counts.
        maternityList.any {
            val date = currentDate.withDayOfMonth(1).withTime(0, 0, 0, 0)
            val lastDate = currentDate.withDayOfMonth(currentDate.dayOfMonth().maximumValue)
                .withTime(23, 59, 59, 59)
            val startDate = it.START_DATE?.let { date ->
                date.parseDateTime()?.withTime(0, 0, 0, 1)
            }
            val endDate = it.END_DATE?.let { date ->
                date.parseDateTime()?.withTime(0, 0, 0, 1)
            }
            // The three branches match a period that starts inside the month, one that ends inside
            // it, and a month lying wholly inside the period. Period bounds are moved to
            // 00:00:00.001 so that a start on the 1st is strictly after the month's midnight and
            // the first branch catches it. Example: a period from the 10th of the previous month
            // to the 5th of this month matches through the second branch.
            startDate != null && endDate != null && ((date.isBefore(startDate) && lastDate.isAfter(startDate))
                    || (date.isBefore(endDate) && lastDate.isAfter(endDate))
                    || (date.isAfter(startDate) && lastDate.isBefore(endDate)))
        }
    } else {
        false
    }

    Row(
        Modifier
            .fillMaxWidth()
            .height(58.dp)
            .padding(horizontal = 16.dp)
            .wClick(false, onClick = { onClickMonth(currentDate) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (config.isManagerMode) {
            ProfileIcon(
                ProfileImage.Size.Small,
                config.profileImage,
                config.userName,
                showCircle = isShowCircle,
                click = onClickAvatar,
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = formatDateTime(currentDate, DateTimePrintFormat.yyyyMM),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontFamilyTypeface = IOTypeface.SEMI_BOLD,
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 2.dp)
                .size(12.dp)
                .rotate(180f),
            colorFilter = ColorFilter.tint(AppColors.textPrimary)
        )
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.ic_statistic),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).wClick(false, onClick = { onClickStatistic() }),
            colorFilter = ColorFilter.tint(AppColors.textSecondary),
        )

        Text(
            text = stringResource(R.string.statistic),
            modifier = Modifier.padding(start = 2.dp).wClick(false, onClick = { onClickStatistic() }),
            color = AppColors.textSecondary,
            fontSize = 14.sp,
        )
    }
}

/**
 * Shows working totals for the shown month and for each week row. Each day uses its editedSchedule
 * when present and otherwise its original schedule, so the totals reflect unsaved edits.
 */
@Composable
private fun StatisticEditPopup(
    currentDate: DateTime,
    weeks: List<List<CalendarDayItem>>,
    dismiss: () -> Unit,
) {
    AttendanceBaseAlertScreenCore(
        show = true,
        dismissAction = dismiss,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.statistic_edit_title),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontFamilyTypeface = IOTypeface.SEMI_BOLD,
            )
            Text(
                text = stringResource(R.string.statistic_month_total),
                modifier = Modifier.padding(top = 20.dp),
                color = AppColors.textTertiary,
                fontSize = 14.sp,
            )
            // only days of the shown month count to the month total
            val totalSum = weeks.sumOf { week ->
                week.sumOf { day ->
                    val date = day.schedule?.SCH_DATE?.let { it.parseDateTime() }
                    if (date != null && isSameMonth(date, currentDate)) {
                        // day.schedule is non-null on this branch because date was read from it;
                        // editedSchedule still takes precedence when present.
                        workingMinutes(day.editedSchedule ?: day.schedule!!)
                    } else {
                        0
                    }
                }
            }
            StatisticEditPopupContent(
                title = formatDateTime(currentDate, DateTimePrintFormat.yyyyMM),
                totalHour = totalSum,
                isRange = false
            )
            CalendarDivider(Modifier.padding(vertical = 20.dp), AppColors.background)
            Text(
                text = stringResource(R.string.statistic_week_total),
                color = AppColors.textTertiary,
                fontSize = 14.sp,
            )
            // Unlike the month total, each weekly sum counts every day in the row, including days
            // that spill into adjacent months. It also counts a day whose only schedule is the
            // edited one.
            weeks.forEach { week ->
                val mySumHour = week.sumOf { day ->
                    (day.editedSchedule ?: day.schedule)?.let { data -> workingMinutes(data) } ?: 0
                }
                val startDate = week.first().date
                    ?.let { formatDateTime(it, DateTimePrintFormat.MMdd) }
                val endDate = week.last().date
                    ?.let { formatDateTime(it, DateTimePrintFormat.MMdd) }
                // The title is the first and last day of the row as MMdd text joined by "~".
                StatisticEditPopupContent(
                    title = "$startDate~$endDate",
                    totalHour = mySumHour,
                    isRange = true
                )
            }
        }
    }
}

/**
 * Draws one total row: an optional 4dp dot when isRange is true, the title filling the free width,
 * and formatWorkingTime(totalHour) at the end. Callers in this file pass minute sums from
 * workingMinutes despite the parameter name. Passing a custom modifier replaces the default 8dp
 * top padding.
 */
@Composable
internal fun StatisticEditPopupContent(
    modifier: Modifier = Modifier.padding(top = 8.dp),
    title: String,
    totalHour: Int,
    isRange: Boolean = true
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (isRange) {
            Spacer(
                Modifier
                    .padding(end = 6.dp)
                    .size(4.dp)
                    .background(AppColors.textPrimary, CircleShape)
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(end = 20.dp).weight(1f),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
        )
        Text(
            text = formatWorkingTime(totalHour),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
        )
    }
}

/**
 * Hosts edit mode. The top bar cancels or submits edits, the sheet holds the per-day editor, and
 * the body holds the month pager. Results that arrive as view model events are turned into popup
 * state by the collector object built in the first LaunchedEffect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleCalendarEditScreen(
    viewModel: ScheduleCalendarScreenViewModel,
    editViewModel: ScheduleCalendarBottomEditContentViewModel,
    config: ScheduleConfig,
    scaffoldState: BottomSheetScaffoldState,
    onClickMonth: (DateTime) -> Unit,
    onClickScheduleRequest: (SCHEDULE_REQUEST) -> Unit,
    onClickLeaveRequest: (LEAVE_REQUEST) -> Unit,
    onClickEditScheduleRequest: (List<me.obteno.io.feature.schedule.calendar.ScheduleEdit>) -> Unit,
    onScheduleUpdateSuccess: () -> Unit,
    onClickAvatar: () -> Unit
) {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // Zero means the start page is not yet computed; the block below fills it in once and later
    // recompositions keep it.
    val initialPage = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val showCancelEditPopup = remember { mutableStateOf(false) }
    // A null value hides the attendance-close popup; a list of dates shows it for those dates.
    val showAttendanceClosePopup = remember { mutableStateOf<List<DateTime>?>(null) }
    val isEdited = editViewModel.isEdited.collectAsState()
    val showViolationByRulsPopup = remember { mutableStateOf<List<DateTime>?>(null) }
    val validationFailedState = remember {
        mutableStateOf<ValidationFailedState>(ValidationFailedState.Hidden)
    }

    // The close icon only logs the action and raises the cancel flag; whether a confirmation is
    // asked for is decided later from isEdited.
    val cancelItem = TopBarItem.Icon(
        R.drawable.ic_close,
        {
            Analysis.SchCalendarTracker.log(Analysis.SchCalendar.Action.CancelEdit, UserConfig.userId)
            showCancelEditPopup.value = true
        },
        AppColors.textPrimary
    )
    val confirmTint = if (isEdited.value) AppColors.textPrimary else AppColors.gray
    // The check icon does nothing until something has been edited, which the gray tint shows.
    // Managers submit the sorted edits through requestScheduleChange; other users log the action
    // and hand the edits to onClickEditScheduleRequest.
    val confirmItem = TopBarItem.Icon(
        R.drawable.ic_check,
        {
            if (isEdited.value) {
                val edits = ScheduleCalendarContentViewModel.editedSchedules.sortedWith(ScheduleDateComparator())
                if (config.isManagerMode) {
                    viewModel.requestScheduleChange(edits)
                } else {
                    Analysis.SchCalendarTracker.log(Analysis.SchCalendar.Action.ConfirmEdit, UserConfig.userId)
                    onClickEditScheduleRequest(edits)
                }
            }
        },
        confirmTint
    )
    val topBarItems = listOf(cancelItem, confirmItem)

    val currentMonth = viewModel.currentMonth.collectAsState()
    val scheduleState = viewModel.scheduleState.collectAsState()
    val selectedDate = viewModel.selectedDate.collectAsState()
    val statisticState = viewModel.statisticState.collectAsState()

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // The sheet is the screen height minus 78dp, and it peeks at 60% of that. Example: an 800dp
    // screen gives a 722dp sheet and a 433.2dp peek.
    val sheetHeight = screenHeight - 48.dp - 30.dp
    val sheetPeekHeight = sheetHeight * 0.6f
    // The width is in pixels, not dp, when handed to the calendar content.
    val screenWidth = dpToPx(configuration.screenWidthDp.dp)
    val maternityInfos = viewModel.maternityInfos.collectAsState()

    if (initialPage.intValue == 0) {
        // year * 12 + month turns each month into one running count, so the difference is correct
        // across year boundaries. Example: basePage 1000 and a current month three months after
        // baseMonth give page 1003.
        val monthDiff = currentMonth.value.year * 12 + currentMonth.value.monthOfYear -
                (viewModel.baseMonth.year * 12 + viewModel.baseMonth.monthOfYear)
        initialPage.intValue = viewModel.basePage + monthDiff
    }

    // The page count is Int.MAX_VALUE, so paging is effectively unbounded. Each page maps to a
    // month by its distance from basePage.
    val calendarPagerState = rememberPagerState(initialPage = initialPage.intValue) { Int.MAX_VALUE }
    val showEditFailRequest = remember { mutableStateOf<SCHEDULE_REQUEST?>(null) }
    val showEditFailLeave = remember { mutableStateOf<LEAVE_REQUEST?>(null) }
    val showEditFailApprovedLeave = remember { mutableStateOf<Pair<User, ScheduleData>?>(null) }
    val showConfirmScheduleEdit = remember { mutableStateOf<List<ScheduleData>?>(null) }
    val showStatisticPopup = remember { mutableStateOf(false) }

    // Keyed on the pager state object, so the collector restarts only if that object is replaced.
    LaunchedEffect(calendarPagerState) {
        snapshotFlow { calendarPagerState.v() }.collect(PageSelectionCollector(viewModel))
    }
    // initEdit runs before events are collected. collect suspends for as long as this composition
    // lives, so any code placed after it in this block would not run.
    LaunchedEffect(Unit) {
        editViewModel.initEdit()
        viewModel.events.collect(
            ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1(
                scope,
                calendarPagerState,
                onScheduleUpdateSuccess,
                scaffoldState,
                showEditFailRequest,
                showEditFailLeave,
                showEditFailApprovedLeave,
                validationFailedState,
                showViolationByRulsPopup,
                showConfirmScheduleEdit,
                showAttendanceClosePopup
            )
        )
    }
    // SideEffect runs after every successful recomposition. It launches the sheet closure whenever
    // a date is selected and bottomSheetState.l() returns false.
    SideEffect {
        if (selectedDate.value != null && !scaffoldState.bottomSheetState.l()) {
            scope.launch(block = ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure3x1x1(scaffoldState))
        }
    }

    // This popup appears when an edit is blocked by an existing schedule request. The left button
    // opens that request through onClickScheduleRequest, and every button clears the state.
    val scheduleRequest = showEditFailRequest.value
    if (scheduleRequest != null) {
        AttendanceConfirmPopup(
            title = stringResource(R.string.request_cancel_title),
            onClickLeft = {
                onClickScheduleRequest(scheduleRequest)
                showEditFailRequest.value = null
            },
            onClickRight = { showEditFailRequest.value = null },
            onDismiss = { showEditFailRequest.value = null },
            leftText = stringResource(R.string.schedule_request_cancel_confirm),
            rightText = stringResource(R.string.schedule_request_cancel_close),
        )
    }

    // Same flow as above, for a blocking leave request.
    val leaveRequest = showEditFailLeave.value
    if (leaveRequest != null) {
        AttendanceConfirmPopup(
            title = stringResource(R.string.request_cancel_title),
            onClickLeft = {
                onClickLeaveRequest(leaveRequest)
                showEditFailLeave.value = null
            },
            onClickRight = { showEditFailLeave.value = null },
            onDismiss = { showEditFailLeave.value = null },
            leftText = stringResource(R.string.leave_request_cancel_confirm),
            rightText = stringResource(R.string.leave_request_cancel_close),
        )
    }

    val violationDates = showViolationByRulsPopup.value
    if (violationDates != null) {
        // Passes a single group with a null user. Clicking a date closes the popup and selects the
        // calendar day that findCalendarDay finds, along with its loaded-month flag.
        ScheduleViolationPopup(
            listOf(null to violationDates),
            { _: User?, dateTime: DateTime ->
                showViolationByRulsPopup.value = null
                val day = viewModelStoreOwner?.viewModelStore?.findCalendarDay(dateTime)
                if (day != null) {
                    viewModel.selectDay(day.first, day.second)
                }
            },
            {
                // The proceed callback builds the confirm list. distinctBy keeps the first edit
                // per SCH_DATE in ScheduleDateComparatorTwo order, so that comparator decides
                // which edit wins for duplicate dates.
                showConfirmScheduleEdit.value = ScheduleCalendarContentViewModel.editedSchedules
                    .sortedWith(ScheduleDateComparatorTwo())
                    .map { it.editedSchedule }
                    .distinctBy { it.SCH_DATE }
            },
            { showViolationByRulsPopup.value = null },
        )
    }

    // The violation popup stays set underneath this popup. Confirming applies the schedules and
    // clears both, while the left button clears only this one.
    val confirmSchedules = showConfirmScheduleEdit.value
    if (confirmSchedules != null) {
        AttendanceConfirmPopup(
            onClickLeft = { showConfirmScheduleEdit.value = null },
            onClickRight = {
                viewModel.applyScheduleEdit(confirmSchedules)
                showConfirmScheduleEdit.value = null
                showViolationByRulsPopup.value = null
            },
            leftText = stringResource(R.string.schedule_edit_confirm_cancel),
            rightText = stringResource(R.string.schedule_edit_confirm_ok),
        )
    }

    // A blocking approved leave is shown in the detail popup for that user and schedule.
    val approvedLeave = showEditFailApprovedLeave.value
    if (approvedLeave != null) {
        val user = approvedLeave.first
        val scheduleData = approvedLeave.second
        ScheduleDetailPopup(user, scheduleData) { showEditFailApprovedLeave.value = null }
    }

    // The chain's order sets priority. A validation failure hides the cancel, statistic and
    // attendance-close popups until it is dismissed.
    if (validationFailedState.value is ValidationFailedState.Visible) {
        val result = (validationFailedState.value as ValidationFailedState.Visible).result
        // The user is passed only in manager mode; otherwise the popup gets null.
        val user = if (config.isManagerMode) config.user else null
        ScheduleValidationFailedPopup(
            result,
            user,
            { validationFailedState.value = ValidationFailedState.Hidden },
            onClickAvatar
        )
    } else if (showCancelEditPopup.value) {
        // With nothing edited, leaving needs no confirmation. exitEditMode runs during composition
        // and clears the flag, which triggers the next recomposition.
        if (isEdited.value) {
            AttendanceConfirmPopup(
                onClickLeft = { showCancelEditPopup.value = false },
                onClickRight = { exitEditMode(viewModelStoreOwner, viewModel, editViewModel, showCancelEditPopup) },
                leftText = stringResource(R.string.schedule_edit_exit_stay),
                rightText = stringResource(R.string.schedule_edit_exit_leave),
            )
        } else {
            exitEditMode(viewModelStoreOwner, viewModel, editViewModel, showCancelEditPopup)
        }
    } else if (showStatisticPopup.value) {
        // Totals need the cached weeks of the shown month. If that month's content view model is
        // not in the store, the flag is reset and no popup appears.
        val weeks = viewModelStoreOwner?.viewModelStore?.getCalendarWeeks(currentMonth.value)
        if (weeks != null) {
            StatisticEditPopup(currentMonth.value, weeks) { showStatisticPopup.value = false }
        } else {
            showStatisticPopup.value = false
        }
    } else if (showAttendanceClosePopup.value != null) {
        AttendanceCloseAlertPopup(
            AttendanceCloseAlertPopupType.SCHEDULE_CHANGE,
            showAttendanceClosePopup.value ?: emptyList()
        ) { showAttendanceClosePopup.value = null }
    }

    // When the date changes, onChangeDate clears the edit selection before selecting the new date,
    // so a pending selection never carries over to another day.
    BottomSheetScaffold(
        sheetContent = {
            ScheduleCalendarBottomEditContent(
                viewModel = editViewModel,
                config = config,
                currentDate = currentMonth.value,
                selectedDate = selectedDate.value,
                panelHeight = sheetHeight,
                sheetState = scaffoldState.bottomSheetState,
                onChangeDate = {
                    editViewModel.resetSelection()
                    viewModel.selectDate(it)
                }
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetContainerColor = AppColors.surface,
        sheetShadowElevation = 10.dp,
        sheetDragHandle = {},
        topBar = {
            IOTopBar(
                title = stringResource(R.string.schedule_edit_title),
                backgroundColor = AppColors.background,
                actions = topBarItems,
            )
        },
        containerColor = AppColors.background,
        contentColor = AppColors.background,
    ) { _ ->
        BackHandler(selectedDate.value != null) {
            // The two back handlers are mutually exclusive. Back first clears the selected date,
            // and only with no selection does it ask to leave edit mode.
            viewModel.clearSelectedDate()
        }
        BackHandler(selectedDate.value == null) {
            showCancelEditPopup.value = true
        }
        // DateTimeProvider.now() is read again each time this content recomposes, so
        // LocalCalendarNow follows the current time.
        CompositionLocalProvider(
            LocalCalendarNow provides DateTimeProvider.now(),
            content = ScheduleCalendarEditContent(
                scaffoldState,
                screenWidth,
                config,
                scheduleState,
                currentMonth,
                onClickMonth,
                onClickAvatar,
                viewModel,
                screenHeight,
                selectedDate,
                statisticState,
                calendarPagerState,
                maternityInfos,
                showStatisticPopup
            )
        )
    }
}

/**
 * Leaves edit mode in this order: each month's content edits are reset, the mode switches to VIEW,
 * the edit view model is reset, and the cancel popup is hidden. A null store owner skips only the
 * first step.
 */
private fun exitEditMode(
    viewModelStoreOwner: ViewModelStoreOwner?,
    viewModel: ScheduleCalendarScreenViewModel,
    editViewModel: ScheduleCalendarBottomEditContentViewModel,
    showCancelEditPopup: MutableState<Boolean>,
) {
    viewModelStoreOwner?.viewModelStore?.resetCalendarContents()
    viewModel.setCalendarMode(CalendarMode.VIEW)
    editViewModel.resetEdit()
    showCancelEditPopup.value = false
}

/**
 * Every store entry whose key starts with the prefix must be a ScheduleCalendarContentViewModel;
 * any other type makes the cast throw ClassCastException.
 */
private fun ViewModelStore.resetCalendarContents() {
    for (key in keys()) {
        if (key.startsWith("CalendarContentViewModel")) {
            (get(key) as ScheduleCalendarContentViewModel).resetEdit()
        }
    }
}

/**
 * Resolves the calendar day of the first edited schedule on or after dateTime, not necessarily
 * dateTime itself. The Boolean is true when the day came from its own month's view model, false
 * when it came from a neighbouring month's view model, and the result is null when none is found.
 */
fun ViewModelStore.findCalendarDay(dateTime: DateTime): Pair<CalendarDayItem, Boolean>? {
    // first edited day on or after the given date
    val nextEdit = ScheduleCalendarContentViewModel.editedSchedules
        .sortedBy { it.schedule.SCH_DATE }
        .filter {
            // Edits are ordered by their raw SCH_DATE value before parsing; any edit whose date
            // fails to parse is dropped.
            val date = it.schedule.SCH_DATE.parseDateTime()
            date != null && (isSameDay(dateTime, date) || date.isAfter(dateTime))
        }
        .firstOrNull()
    if (nextEdit != null) {
        val date = nextEdit.schedule.SCH_DATE.parseDateTime() ?: return null
        var weeks = getCalendarWeeks(date)
        val isLoadedMonth: Boolean
        if (weeks == null) {
            // the day may be shown in the neighbouring month's page
            val otherMonth = if (date.dayOfMonth < 15) {
                date.minusMonths(1)
            } else {
                date.plusMonths(1)
            }
            weeks = getCalendarWeeks(otherMonth)
            isLoadedMonth = false
        } else {
            isLoadedMonth = true
        }
        // Returns the first matching day found in week order. If neither month holds the date, the
        // function falls through to null.
        weeks?.forEach { week ->
            week.forEach { day ->
                if (isSameDay(day.date, date)) {
                    return day to isLoadedMonth
                }
            }
        }
    }
    return null
}

/**
 * Returns the week rows cached by the content view model stored as "CalendarContentViewModel_"
 * plus currentMonth in yyyyMM form, or null when that month's view model is not in the store.
 */
fun ViewModelStore.getCalendarWeeks(currentMonth: DateTime): List<List<CalendarDayItem>>? {
    for (key in keys()) {
        if (key == "CalendarContentViewModel_" + formatDateTime(currentMonth, DateTimePrintFormat.yyyyMM)) {
            return (get(key) as ScheduleCalendarContentViewModel).weeks()
        }
    }
    return null
}
