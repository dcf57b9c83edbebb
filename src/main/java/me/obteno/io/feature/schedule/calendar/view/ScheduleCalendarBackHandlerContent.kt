/*
 * Renders the schedule calendar inside a bottom sheet scaffold as a callable class: its
 * constructor captures state holders, the view model and callbacks, and each call to invoke reads
 * those states during composition. Month clicks, header actions and attendance toggles are
 * forwarded to the view model or to the caller's lambdas, and cell taps go to model.onSelectCell.
 * The pager's top inset comes from the sheet's current offset, so the visible grid follows the
 * sheet as it moves.
 */
package me.obteno.io.feature.schedule.calendar.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.text.AppUtils
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.ext.pxToDp
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.feature.schedule.calendar.ScheduleSeparator
import me.obteno.io.feature.schedule.calendar.CalendarPager
import me.obteno.io.feature.schedule.calendar.CalendarWeekHeader
import me.obteno.io.feature.schedule.calendar.LocalToday
import me.obteno.io.shared.maternity.MaternityInfo
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette
import app.util.ServerClock
import util.Analysis
import util.Analysis.SchCalendar.Action

/**
 * Bottom sheet scaffold content of the schedule calendar.
 *
 * A back press calls [ScheduleCalendarScreenViewModel.clearSelectedState] while a date is
 * selected. The content provides the current time through [LocalToday] and lays out
 * [CalendarHeader], [CalendarWeekHeader] and [CalendarPager] in a column with rounded top
 * corners.
 **/
@OptIn(ExperimentalMaterial3Api::class)
internal class ScheduleCalendarBackHandlerContent(
    private val selectedDateState: State<DateTime?>,
    private val model: ScheduleCalendarScreenViewModel,
    private val maternityInfosState: State<List<MaternityInfo>>,
    private val monthState: State<DateTime>,
    private val attendanceState: State<Boolean>,
    private val config: ScheduleCalendarConfig,
    private val onMonthSelected: (DateTime) -> Unit,
    private val onHeaderAction: () -> Unit,
    private val sheetState: BottomSheetScaffoldState,
    private val headerHeight: Dp,
    private val cellViewModeState: State<ScheduleCellViewMode>,
    private val pagerState: PagerState,
) {
  /**
   * Reads Compose state, so it must run inside a composition; each recomposition rebuilds the
   * whole column from the current state values.
   */
  @Composable
  operator fun invoke(paddingValues: PaddingValues) {
    // While no date is selected the handler is disabled, so the back press falls through to other
    // registered handlers.
    BackHandler(selectedDateState.value != null) { model.clearSelectedState() }
    // now() is evaluated on each recomposition of this block, so LocalToday only advances when
    // this content recomposes.
    CompositionLocalProvider(LocalToday provides ServerClock.now()) {
      Column(
          modifier =
              Modifier.fillMaxSize()
                  .background(
                      ColorPalette.sheetBackground,
                      RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                  ),
      ) {
        // The state values are read here so this column recomposes when the maternity periods,
        // month or attendance change.
        val maternityInfos = maternityInfosState.value
        val month = monthState.value
        val showAttendance = attendanceState.value

        CalendarHeader(
            config,
            maternityInfos,
            month,
            { clickedMonth: DateTime ->
              model.isScrollEnabled = false
              // Scrolling is switched off before onMonthSelected runs, so it is already off while
              // the caller handles the new month.
              onMonthSelected(clickedMonth)
            },
            showAttendance,
            onHeaderAction,
            {
              // The attendance-view event is logged with the leader-mode flag before the toggle
              // flips the attendance state.
              Analysis.SchCalendarTracker.log(Action.AttView, UserConfig.isLeaderMode)
              model.onChangeShowAttendance()
            },
        )
        ScheduleSeparator()
        // The week header starts on the grid's first day (the locale's first day of the week).
        val firstDay = AppUtils.firstDayOfWeek().value
        // With firstDay 7 the indices are 6, 0, 1, 2, 3, 4, 5. With firstDay 1 they are 0 through
        // 6. For any firstDay of 1 or more, the index stays in 0..6.
        CalendarWeekHeader(weeks = List(7) { IODayOfWeek.fromIndex((firstDay - 1 + it) % 7) })
        ScheduleSeparator()
        val f =
            if (sheetState.bottomSheetState.isVisible) {
              var offset = 0f
              try {
                // requireOffset throws IllegalStateException until the sheet has been measured.
                offset = sheetState.bottomSheetState.requireOffset()
              } catch (e: IllegalStateException) {
                // The sheet offset is not initialized yet; 0 is used instead.
              }
              // The inset is the part of the header not covered by the sheet, plus 1dp. For
              // example, headerHeight 120dp and an offset of 100dp give 21dp.
              headerHeight - offset.pxToDp() + 1.dp
            } else {
              // A hidden sheet covers nothing, so the grid gets no inset.
              0.dp
            }
        val initialPage = model.initialPage

        // An offset larger than the header gives a negative value, such as 120dp − 300dp + 1dp =
        // −179dp, which is clamped to 0dp here.
        val topInset = f.coerceAtLeast(0.dp)

        // The selected date, cell mode and attendance flag are read at this call, so any change to
        // them recomposes the pager.
        CalendarPager(
            model,
            config,
            pagerState,
            initialPage,
            selectedDateState.value,
            topInset,
            cellViewModeState.value,
            { Box(Modifier.fillMaxSize().border(1.dp, ColorPalette.borderColor())) },
            attendanceState.value,
        ) { selectedCell ->
          model.onSelectCell(selectedCell)
        }
      }
    }
  }
}
