/*
 * Shows the schedule calendar in load mode: a bottom-sheet scaffold with an exit action in the top
 * bar, the load steps in the sheet, and a horizontally paged month calendar in the body. The
 * pager's first page is the view model's initial page shifted by how many months separate the
 * initial month from the current one. Two effects keep the pager and the view model in step: page
 * changes go to PageIndexCollector, and events from uiEventFlow2 drive pager scrolls through
 * PagerScrollCollector. The top-bar action, the sheet's back callback and system back all run the
 * same exit sequence, which ends in EDIT mode.
 */
package me.obteno.io.feature.schedule.calendar.load

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import app.util.format
import app.util.ServerClock

import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.noRippleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.calendar.CalendarMode
import me.obteno.io.feature.schedule.calendar.LocalToday as LocalCurrentDate
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarContentViewModel
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.ui.base.TrackBaseViewEvent

import org.joda.time.DateTime

import app.graphics.palette.ColorPalette

import app.resources2.ResourceIds
import app.resources2.StringIds

import me.obteno.io.cps.R
import jalderia.IOTextStyled

/**
 * Builds the load screen from the month, selection and mode flows of viewModel, and uses a
 * Hilt-provided bottomLoadModel unless one is passed in. The State holders are handed to
 * ScheduleCalendarLoadContent whole, not as their values, so that content reads the latest values
 * itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun scheduleCalendarLoadScreen(
    viewModel: ScheduleCalendarScreenViewModel,
    bottomLoadModel: ScheduleCalendarBottomLoadContentViewModel = hiltViewModel(),
    config: ScheduleCalendarConfig,
    scaffoldState: BottomSheetScaffoldState,
    onClickMonth: (DateTime?) -> Unit,
) {
    val context = LocalContext.current
    // A value of 0 marks the page as not yet computed, so the month-offset calculation below runs
    // only while the value is still 0.
    var currentPage by remember { mutableIntStateOf(0) }
    val currentMonth = viewModel.currentMonthFlow.collectAsState()
    // The action list is remembered once, so its click lambda keeps the bottomLoadModel and
    // viewModel from the first composition.
    val loadedItems = remember { mutableStateOf(listOf(TopBarAction.Icon(R.drawable.exitLoadIcon, {
        enterEditMode(bottomLoadModel, viewModel)
    }, ColorPalette.emphasis()))) }
    val selectedDate = viewModel.selectedDateFlow.collectAsState()
    val currentMode = viewModel.cellViewModeFlow.collectAsState()
    // The load step starts at LOAD and is shared: the sheet changes it through onChangeStep, and
    // the body content reads the same holder.
    val currentStep = remember { mutableStateOf(ScheduleLoadStep.LOAD) }
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Page index is initialPage shifted by the month distance between initMonth and the current month.
    if (currentPage == 0) {
        // Counts months as year*12+month and takes the difference. For example, with an initial
        // month of November in year Y and a current month of February in year Y+1, the result is
        // (12Y+12+2)-(12Y+11)=3, so the pager opens at initialPage+3.
        val monthOffset = ((currentMonth.value.year * 12) + currentMonth.value.monthOfYear) - ((viewModel.initMonth.year * 12) + viewModel.initMonth.monthOfYear)
        currentPage = viewModel.initialPage + monthOffset
    }

    // The page count of Int.MAX_VALUE makes the pager effectively unbounded in both directions
    // around initialPage. Because rememberPagerState keeps its state, initialPage is used only
    // when that state is first created.
    val pagerState = rememberPagerState(
        initialPage = currentPage,
        initialPageOffsetFraction = 0f,
        pageCount = { Int.MAX_VALUE },
    )

    TrackBaseViewEvent(context, bottomLoadModel.uiEvents, {}, {})

    // Keyed on pagerState, so collection restarts only when a new pager state is created.
    // snapshotFlow emits the current page index each time it changes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(PageIndexCollector(viewModel))
    }

    // Keyed on Unit, so this collection runs once for as long as the screen stays in composition.
    LaunchedEffect(Unit) {
        viewModel.uiEventFlow2.collect(PagerScrollCollector(pagerState))
    }

    BottomSheetScaffold(
        sheetContent = {
            ScheduleCalendarBottomLoadContent(
                viewModel = bottomLoadModel,
                config = config,
                currentDate = currentMonth.value,
                currentStep = currentStep.value,
                onChangeStep = { currentStep.value = it },
                onBack = {
                    bottomLoadModel.clearDates()
                    ScheduleCalendarContentViewModel.clearCache()
                    viewModel.onChangeCalendarMode(CalendarMode.EDIT)
                },
            )
        },
        scaffoldState = scaffoldState,
        topBar = {
            IOTopBar(
                title = stringResource(R.string.loadScreenTitle),
                titleColor = ColorPalette.base(),
                actions = loadedItems.value,
            )
        },
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetContainerColor = ColorPalette.surface(),
        sheetShadowElevation = 10.dp,
        containerColor = ColorPalette.base(),
        contentColor = ColorPalette.base(),
        content = { _ ->
            BackHandler {
                bottomLoadModel.clearDates()
                ScheduleCalendarContentViewModel.clearCache()
                viewModel.onChangeCalendarMode(CalendarMode.EDIT)
            }
            CompositionLocalProvider(LocalCurrentDate provides ServerClock.now()) {
                ScheduleCalendarLoadContent(
                    currentMonth,
                    onClickMonth,
                    scaffoldState,
                    screenHeight,
                    viewModel,
                    selectedDate,
                    currentMode,
                    config,
                    pagerState,
                    bottomLoadModel,
                    currentStep,
                ).invoke()
            }
        },
        sheetDragHandle = null,
    )
}

/**
 * Draws a 58dp full-width month title row. A tap anywhere on the row calls onDateSelected with the
 * month being shown.
 */
@Composable
internal fun calendarHeader(
    currentDate: DateTime,
    onDateSelected: (DateTime?) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(58.dp).padding(horizontal = 16.dp).noRippleClickable(false) {
            onDateSelected(currentDate)
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOTextStyled(
            text = currentDate.format(DateTimePrintFormat.yyyyMM),
            color = ColorPalette.emphasis(),
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        // The picker icon is rotated 180 degrees and tinted with the same emphasis colour as the
        // title.
        Image(
            painter = painterResource(R.drawable.monthPickerIcon),
            contentDescription = null,
            modifier = Modifier.padding(start = 2.dp).size(12.dp).rotate(180.0f),
            colorFilter = ColorFilter.tint(ColorPalette.emphasis()),
        )
        // This weighted spacer takes the leftover width, which keeps the title and icon at the
        // start of the row.
        Spacer(modifier = Modifier.weight(1.0f))
    }
}

/**
 * Leaves load mode. It clears the bottom sheet's dates and the static content cache, then sets the
 * calendar mode to EDIT, the same order as the back paths on the screen.
 */
internal fun enterEditMode(
    bottomLoadModel: ScheduleCalendarBottomLoadContentViewModel,
    viewModel: ScheduleCalendarScreenViewModel,
) {
    bottomLoadModel.clearDates()
    ScheduleCalendarContentViewModel.Companion.clearCache()
    viewModel.onChangeCalendarMode(CalendarMode.EDIT)
}
