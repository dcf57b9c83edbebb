/*
 * Builds the schedule calendar screen in Compose: a month header, a horizontal month pager inside
 * a bottom-sheet scaffold, a floating action button with an expandable menu, an options popup and
 * a dim overlay. View-model flows are collected into Compose state, and that state drives the
 * layout. The pager's current page is sent back to the view model through PageIndexCollector, and
 * the view model's UI events are applied to the pager and sheet through ViewEventCollector. One
 * remembered flag holds whether the FAB menu is open; the FAB, back handler, overlay and "More"
 * item all read it, and every toggle of it is reported through onChangeVisibilityPopup.
 */
package me.obteno.io.feature.schedule.calendar.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import jalderia.IOText
import app.util.format
import util2.parseDateTime
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.calendar.CalendarMode
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.architecture.component.IOAvatarView
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import org.joda.time.DateTime
import popup.EditCalendarPopup
import me.obteno.io.cps.R
import theme.AppColors
import util.Analysis
import util.Analysis.SchCalendar.Action

/**
 * Top-level screen. It wires view-model state into the header, calendar body and sheet, and passes
 * user actions back out through the callbacks, often with the header month current at click time.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ScheduleCalendarViewScreen(
    viewModel: ScheduleCalendarScreenViewModel,
    config: ScheduleCalendarConfig,
    scaffoldState: BottomSheetScaffoldState,
    onClickBack: () -> Unit,
    onClickMonth: (DateTime) -> Unit,
    onClickStatistics: (DateTime) -> Unit,
    onClickOptionFlexibleWorkTime: (DateTime) -> Unit,
    onClickOptionScheduleHistory: (DateTime) -> Unit,
    onClickOptionScheduleRequest: (DateTime) -> Unit,
    onClickOptionLeaveHistory: (DateTime) -> Unit,
    onClickOptionColleagueSchedule: (DateTime) -> Unit,
    onClickOptionBasicSchedule: () -> Unit,
    onChangeVisibilityPopup: (Boolean) -> Unit,
    onClickScheduleRequest: (SCHEDULE_REQUEST) -> Unit,
    onClickLeaveRequest: (LEAVE_REQUEST) -> Unit,
    onClickOtwRequest: (OTW_REQUEST) -> Unit,
    onClickAttendance: (DateTime) -> Unit,
    onClickChangeHistory: (DateTime) -> Unit,
    onClickLeave: () -> Unit,
    onClickOtw: () -> Unit,
    onClickAvatar: () -> Unit,
) {
    // Zero marks "not yet computed". The block below assigns it whenever it is still 0, so it is
    // recomputed on each recomposition for as long as the result stays 0.
    var page by remember { mutableIntStateOf(0) }

    val coroutineScope = rememberCoroutineScope()
    // Only this composable sets this flag. It is read by the FAB, the BackHandler, the dim overlay
    // and the "More" item below.
    val createCalendarActionMenuExpand = remember { mutableStateOf(false) }
    val visibleOptionPopup = viewModel.showOptionBottomFlow.collectAsState()
    // Built once on first composition with no keys, so the lambdas keep the callbacks from that
    // composition. The statistics item reads currentMonthFlow.value at click time, so it always
    // sends the month shown at that moment.
    val createCalendarActionItems = remember {
        mutableStateOf(
            listOf(
                MenuItem2.IconButton(
                    R.drawable.ic_statistics,
                    { onClickStatistics.invoke(viewModel.currentMonthFlow.value) },
                    AppColors.primaryText
                ),
                MenuItem2.IconButton(
                    R.drawable.ic_more,
                    {
                        // "More" is ignored while the FAB menu is open
                        if (!createCalendarActionMenuExpand.value) {
                            // Order matters here: the edit popup is cleared and the action is
                            // logged before the options popup flag is raised. The options popup is
                            // rendered further down while showOptionBottomFlow is true.
                            viewModel.setVisibleEditPopup(false)
                            Analysis.SchCalendarTracker.log(Action.More, UserConfig.isLeaderMode)
                            viewModel.changeShowOptionBottom(true)
                        }
                    },
                    AppColors.primaryText
                )
            )
        )
    }
    val headerMonthState = viewModel.currentMonthFlow.collectAsState()

    val attendanceRowExpand = viewModel.showAttendanceFlow.collectAsState()
    //Schedule
    val selectedDateState = viewModel.selectedDateFlow.collectAsState()

    val maternityInfos = viewModel.maternitiesFlow.collectAsState()

    val cellViewMode = viewModel.cellViewModeFlow.collectAsState()

    val init = viewModel.isInitializedFlow.collectAsState()

    val visibleEditPopup = viewModel.visibleEditPopup.collectAsState()

    // The layout heights come from the device screen height. For example, on an 800dp screen
    // contentHeight is 800 - 48 - 30 = 722dp, and the sheet peeks at 722 * 0.4 = 288.8dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val sizeCalendarModeHeight = 30.dp
    val contentHeight = screenHeight - 48.dp - sizeCalendarModeHeight
    val sheetPeekHeight = contentHeight * 0.4f

    // Start the pager on the page that shows the current header month
    if (page == 0) {
        // Months are counted as year * 12 + monthOfYear, so the difference is the number of
        // calendar months between initMonth and the header month. For example, initMonth 2023-11
        // and header 2024-02 give (24288 + 2) - (24276 + 11) = 3, so the pager opens three pages
        // after initialPage. A header month before initMonth gives a negative difference.
        val monthDiff =
            (headerMonthState.value.year * 12 + headerMonthState.value.monthOfYear) - (viewModel.initMonth.year * 12 + viewModel.initMonth.monthOfYear)
        // initialPage and initMonth come from the view model. The pager therefore opens on the
        // header month even when that month is not initMonth.
        page = viewModel.initialPage + monthDiff
    }
    // The page count is effectively unbounded, and pages are mapped to months relative to
    // initialPage. rememberPagerState reads initialPage only on first creation, so later changes to
    // page do not move the pager.
    val pagerState = rememberPagerState(
        initialPage = page,
        initialPageOffsetFraction = 0f,
        pageCount = { Int.MAX_VALUE }
    )
    // Keyed on pagerState, so collection restarts only if a new pager state is created.
    // snapshotFlow emits the starting page and then each change of currentPage, and each value
    // goes to PageIndexCollector.
    LaunchedEffect(key1 = pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(PageIndexCollector(viewModel))
    }

    // Runs once while the screen stays composed. It passes the pager and sheet states captured on
    // first composition to ViewEventCollector, along with the remembered coroutine scope, for each
    // event from uiEventFlow2.
    LaunchedEffect(Unit) {
        viewModel.uiEventFlow2.collect(ViewEventCollector(coroutineScope, pagerState, scaffoldState))
    }

    // The outer Scaffold holds only the FAB slot. Its body stacks the back handler, the
    // bottom-sheet scaffold, the options popup and the dim overlay in that order.
    Scaffold(
        floatingActionButton = {
            // Collapses the bottom sheet, then switches the calendar into edit mode
            fun changeToEditMode() {
                // hide() suspends until the sheet has animated away. Only then does the calendar
                // switch to EDIT mode, so the mode change never happens while the sheet is still
                // showing.
                coroutineScope.launch {
                    scaffoldState.bottomSheetState.hide()
                    viewModel.onChangeCalendarMode(CalendarMode.EDIT)
                }
            }
            if (config.isLoggedIn) {
                // When logged in, the FAB is never expanded, so its menu never appears. Its main
                // button goes straight to edit mode, and the other three actions are no-ops.
                if (ClientConfig.isScheduleEditEnabled) {
                    FabButton(
                        expanded = false,
                        onClickB = { changeToEditMode() },
                        onClickD = {},
                        onClickC = {},
                        onClickA = {},
                    )
                }
            } else {
                if (ClientConfig.isFabEnabled) {
                    // Here onClickB toggles the menu. Each menu entry runs its own action and then
                    // onClickB, so choosing an entry also closes the menu and reports false
                    // through onChangeVisibilityPopup.
                    FabButton(
                        expanded = createCalendarActionMenuExpand.value,
                        onClickB = {
                            viewModel.setVisibleEditPopup(false)
                            createCalendarActionMenuExpand.value = !createCalendarActionMenuExpand.value
                            onChangeVisibilityPopup(createCalendarActionMenuExpand.value)
                        },
                        onClickD = { changeToEditMode() },
                        onClickC = { onClickLeave() },
                        onClickA = { onClickOtw() },
                    )
                }
            }
        },
        contentColor = AppColors.background,
    ) {
        // Enabled only while the menu is open, so Back closes the menu instead of leaving the
        // screen. Because the flag is true whenever this runs, the toggle always sets it to false.
        BackHandler(createCalendarActionMenuExpand.value) {
            createCalendarActionMenuExpand.value = !createCalendarActionMenuExpand.value
            onChangeVisibilityPopup(createCalendarActionMenuExpand.value)
        }
        // The sheet, header and body lambdas are constructed on each recomposition and invoked at
        // once. The empty sheetDragHandle slot means no handle is drawn.
        BottomSheetScaffold(
            sheetContent = {
                BottomSheetContentLambda(
                    viewModel,
                    config,
                    scaffoldState,
                    contentHeight,
                    onClickScheduleRequest,
                    onClickLeaveRequest,
                    onClickOtwRequest,
                    onClickAttendance,
                    onClickChangeHistory
                ).invoke()
            },
            scaffoldState = scaffoldState,
            sheetPeekHeight = sheetPeekHeight,
            sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            sheetContainerColor = AppColors.surface,
            sheetShadowElevation = 10.dp,
            sheetDragHandle = {

            },
            topBar = { HeaderContentLambda(onClickBack, createCalendarActionMenuExpand, createCalendarActionItems).invoke() },
            containerColor = AppColors.background,
            contentColor = AppColors.background,
            content = { paddingValues ->
                ScheduleCalendarBackHandlerContent(
                    selectedDateState,
                    viewModel,
                    maternityInfos,
                    headerMonthState,
                    attendanceRowExpand,
                    config,
                    onClickMonth,
                    onClickAvatar,
                    scaffoldState,
                    sizeCalendarModeHeight,
                    cellViewMode,
                    pagerState
                ).invoke(paddingValues)
            }
        )
        if (visibleOptionPopup.value) {
            // Every option callback reads headerMonthState at click time. The last lambda lowers
            // the view-model flag, which removes this popup on the next recomposition.
            EditCalendarPopup(
                config,
                { onClickOptionFlexibleWorkTime(headerMonthState.value) },
                { onClickOptionScheduleHistory(headerMonthState.value) },
                { onClickOptionScheduleRequest(headerMonthState.value) },
                { onClickOptionLeaveHistory(headerMonthState.value) },
                { onClickOptionColleagueSchedule(headerMonthState.value) },
                onClickOptionBasicSchedule,
                cellViewMode.value,
                init.value,
                visibleEditPopup.value,
                { viewModel.onChangeCellViewMode(it) },
                { viewModel.changeShowOptionBottom(false) }
            )
        }
        // Dimmed overlay behind the open FAB menu; tapping it closes the menu
        if (createCalendarActionMenuExpand.value) {
            // Emitted last in the body, so it covers the sheet and popup. The FAB sits in the
            // Scaffold's own slot and stays above it, which keeps the open menu usable.
            Spacer(
                modifier = Modifier
                    .customClickable(showRipple = false, onClick = {
                        createCalendarActionMenuExpand.value = !createCalendarActionMenuExpand.value
                        onChangeVisibilityPopup(createCalendarActionMenuExpand.value)
                    })
                    .fillMaxSize()
                    .background(AppColors.dim)
            )
        }
    }

}

/**
 * Draws the month header row and decides whether a maternity period overlaps the shown month. The
 * avatar, month text and toggle button each forward their clicks to a different callback.
 */
@Composable
internal fun CalendarHeader(
    config: ScheduleCalendarConfig,
    maternityInfoList: List<MaternityInfo>,
    headerMonth: DateTime,
    onClickMonth: (DateTime) -> Unit,
    expanded: Boolean,
    onClickPrev: () -> Unit,
    onClickNext: () -> Unit
) {
    // Reset on every composition and set only for logged-in users. Any single entry that overlaps
    // the month is enough to turn it on.
    var isMaternityMom = false
    if (config.isLoggedIn) {
        maternityInfoList.forEach {
            // These are the month bounds. For February 2024, fromDate is 2024-02-01 00:00:00.000,
            // and toDate is 2024-02-29 23:59:59.059, since the fourth argument is milliseconds.
            val fromDate = headerMonth.withDayOfMonth(1).withTime(0, 0, 0, 0)
            val toDate = headerMonth
                .withDayOfMonth(headerMonth.dayOfMonth().maximumValue).withTime(23, 59, 59, 59)
            // Entries whose dates are null or do not parse are skipped by the null check below.
            // Parsed dates are set to 00:00:00.001, so a date on the 1st of the month is strictly
            // after fromDate and the strict comparisons still count it.
            val startDate = it.START_DATE?.let { startDate ->
                startDate.parseDateTime()
                    ?.withTime(0, 0, 0, 1)
            }
            val finishDate = it.END_DATE?.let { endDate ->
                endDate.parseDateTime()
                    ?.withTime(0, 0, 0, 1)
            }
            // The three checks mean: the start falls inside the month, the end falls inside the
            // month, or the month lies wholly inside the period. For a period from 2024-01-15 to
            // 2024-03-10, February matches only the third check, March matches the second, and
            // April matches none.
            if (startDate != null && finishDate != null) {
                if (fromDate.isBefore(startDate) && toDate.isAfter(startDate)) {
                    isMaternityMom = true
                }
                if (fromDate.isBefore(finishDate) && toDate.isAfter(finishDate)) {
                    isMaternityMom = true
                }
                if (fromDate.isAfter(startDate) && toDate.isBefore(finishDate)) {
                    isMaternityMom = true
                }
            }
        }
    }
    // The weighted Spacer pushes the toggle button to the right edge. The avatar, month text and
    // arrow stay packed at the start of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The factory creates the view once, and update re-applies the avatar and maternity flag
        // on recomposition. The second setAvatar argument is true for role types "2", "7" and "9",
        // and the third is true only for "1".
        if (config.isLoggedIn) {
            // The avatar's click uses onClickPrev, and the toggle button uses onClickNext.
            // The member's avatar (the built IOAvatarView), ringed while a maternity period
            // overlaps the month.
            AndroidView(
                factory = { context -> IOAvatarView(context) },
                update = {
                    it.setAvatar(config.regImageUrl, listOf("2", "7", "9").contains(config.userRoleType), config.userRoleType == "1")
                    it.setMaternity(isMaternityMom)
                },
                modifier = Modifier
                    .size(36.dp)
                    .customClickable(showRipple = false, onClick = onClickPrev)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The text shows headerMonth in the yyyyMM print format. Tapping it sends that same month
        // to onClickMonth.
        IOText(
            modifier = Modifier
                .customClickable(
                    showRipple = false,
                    onClick = {
                        onClickMonth.invoke(headerMonth)
                    }
                ),
            text = headerMonth.format(DateTimePrintFormat.yyyyMM),
            color = AppColors.primaryText,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        // A decorative arrow with no content description, rotated 180 degrees and tinted to match
        // the month text.
        Image(
            modifier = Modifier
                .padding(start = 2.dp)
                .size(12.dp)
                .rotate(180f),
            painter = painterResource(R.drawable.ic_arrow_month),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppColors.primaryText)
        )
        Spacer(modifier = Modifier.weight(1f))
        // Shown only when the client enables the toggle and either allows it for everyone or the
        // user is logged in. When expanded it uses a primary outline on a surface background;
        // otherwise the button uses the disabled color with surface-colored text.
        if (ClientConfig.isCalendarToggleEnabled && (ClientConfig.isCalendarToggleForAll || config.isLoggedIn)) {
            IOButton(
                size = ButtonSize.Small,
                style = ButtonStyle.Outline(if (expanded) AppColors.primary else AppColors.disabled),
                text = stringResource(R.string.calendar_toggle),
                backgroundColor = if (expanded) AppColors.surface else AppColors.disabled,
                textColor = if (expanded) AppColors.primary else AppColors.surface,
                onClick = { onClickNext() }
            )
        }
    }
}

/**
 * Draws the main FAB and, above it, a menu that fades in while expanded is true. Every menu entry
 * calls its own action and then onClickB, so callers use onClickB for the toggle.
 */
@Composable
internal fun FabButton(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onClickB: () -> Unit,
    onClickD: () -> Unit,
    onClickC: () -> Unit,
    onClickA: () -> Unit
) {
    // The FAB's colors swap when expanded: the background goes from accent to surface, and the
    // icon from surface to primaryText. Each change animates instead of jumping.
    val fabColor by animateColorAsState(
        targetValue = if (expanded) AppColors.surface else
            AppColors.accent,
        label = "fabBackgroundColor"
    )
    val fabIconColor by animateColorAsState(
        targetValue = if (expanded) AppColors.primaryText else
            AppColors.surface,
        label = "fabIconColor"
    )
    // The icon rotates to 45 degrees while expanded and back to 0 when collapsed.
    val angle: Float by animateFloatAsState(
        targetValue = if (expanded) 45f else 0f, label = "fabRotate"
    )
    val fabModifier = modifier
        .padding(start = 40.dp)
    Column(
        modifier = fabModifier,
        horizontalAlignment = Alignment.End
    ) {
        // The menu column is right-aligned with the FAB by the parent Column. It fades in and out
        // as expanded changes.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .width(240.dp)
                    .background(AppColors.surface, RoundedCornerShape(20.dp))
                    .padding(16.dp)
            ) {
                // The on-the-way entry appears only when all three client flags are true. The
                // leave and edit-schedule entries are always present in the menu.
                if (ClientConfig.isOtwEnabled && ClientConfig.isOtwRequestEnabled && ClientConfig.isOtwCheckinEnabled) {
                    FabMenu(
                        Modifier.padding(bottom = 12.dp),
                        stringResource(R.string.fab_otw),
                        painterResource(R.drawable.ic_otw_checkin),
                        {
                            onClickA()
                            onClickB()
                        }
                    )
                }
                FabMenu(
                    Modifier.padding(bottom = 12.dp),
                    stringResource(R.string.fab_leave),
                    painterResource(R.drawable.ic_edit_leave),
                    {
                        onClickC()
                        onClickB()
                    }
                )
                // This is the last entry, so unlike the two above it has no bottom padding.
                FabMenu(
                    text = stringResource(R.string.fab_edit_schedule),
                    icon = painterResource(R.drawable.ic_calendar),
                    onClick = {
                        onClickD()
                        onClickB()
                    }
                )
            }
        }
        // Tapping the main button only calls onClickB. The icon switches drawable with expanded
        // and turns by the animated angle.
        FloatingActionButton(
            shape = CircleShape,
            containerColor = fabColor,
            onClick = { onClickB() }
        ) {
            Image(
                modifier = Modifier.rotate(angle),
                painter = painterResource(if (expanded) R.drawable.ic_fab_expanded else R.drawable.ic_ot_tool),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    fabIconColor
                )
            )
        }
    }
}

/**
 * A single menu row: a 24dp icon, text of up to two lines, and a trailing 12dp gap. The whole row
 * is the touch target.
 */
@Composable
internal fun FabMenu(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    onClick: () -> Unit
) {
    val itemModifier = modifier
        .fillMaxWidth()
    // clip comes before customClickable so the ripple is bounded by the rounded shape. The 4dp
    // padding comes after it, so the padding area also responds to taps.
    Row(
        modifier = itemModifier
            .clip(RoundedCornerShape(12.dp))
            .customClickable(showRipple = true, rippleColor = AppColors.ripple, onClick = { onClick() })
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppColors.primaryText)
        )
        IOText(
            text = text,
            modifier = Modifier.padding(start = 6.dp),
            color = AppColors.primaryText,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 2
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
