/*
 * Draws the edit-mode calendar sheet as an object callable as a @Composable () -> Unit. Each
 * invoke reads the current values of the State fields, so recomposition picks up new cells,
 * selection, date and view mode. Inside a rounded-top column it stacks the edit header, the
 * week-day row between two dividers, and the cell grid. The header's load action and cell taps go
 * to the view model. After the column it attaches the bottom sheet state handler, which may raise
 * showFlag.
 */
package me.obteno.io.feature.schedule.calendar.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dates.CalendarDates
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.ext.pxToDp
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.calendar.CalendarCellUI
import me.obteno.io.feature.schedule.calendar.CalendarDivider
import me.obteno.io.feature.schedule.calendar.CalendarMode
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.feature.schedule.calendar.WeekDayHeader
import org.joda.time.DateTime
import theme.AppColors
import util.Analysis

@OptIn(ExperimentalMaterial3Api::class)
class ScheduleCalendarEditContent(
    val scaffoldState: BottomSheetScaffoldState,
    val sheetHeight: Float,
    val config: ScheduleCalendarConfig,
    val calendarCells: State<List<*>>,
    val selectedDate: State<DateTime>,
    val onDateClick: (DateTime) -> Unit,
    val onHeaderClick: () -> Unit,
    val viewModel: ScheduleCalendarScreenViewModel,
    val sheetPeekHeight: Dp,
    val currentDate: State<DateTime>,
    val cellViewMode: State<ScheduleCellViewMode>,
    val pagerState: PagerState,
    val expandedState: State<Boolean?>,
    val showFlag: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AppColors.sheetBackground,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
        ) {
            // The sixth argument is the load action: it logs an analytics event with the current
            // leader-mode flag, then switches the view model to LOAD mode.
            ScheduleCalendarEditHeader(
                config,
                calendarCells.value,
                selectedDate.value,
                onDateClick,
                onHeaderClick,
                {
                    Analysis.SchCalendarTracker.log(Analysis.SchCalendar.Action.Load, UserConfig.isLeaderMode)
                    viewModel.onChangeCalendarMode(CalendarMode.LOAD)
                }
            )
            CalendarDivider()
            WeekDayHeader(weekDays = CalendarDates.weekDays)
            CalendarDivider()

            // Peek height minus the sheet's current offset, plus 1dp; zero otherwise.
            val cellsOffset: Dp = if (scaffoldState.bottomSheetState.l()) {
                var sheetOffset = 0f
                try {
                    // requireOffset throws IllegalStateException when the sheet has no measured
                    // offset yet; the catch keeps sheetOffset at 0, which gives the peek height
                    // plus 1dp.
                    sheetOffset = scaffoldState.bottomSheetState.requireOffset()
                } catch (unused: IllegalStateException) {
                    // no offset available yet, keep 0
                }
                // Example: a peek of 120dp and an offset of 80dp give 41dp; an offset above 121dp
                // gives a negative value, which coerceAtLeast at the call site clamps to 0dp.
                sheetPeekHeight - sheetOffset.pxToDp() + 1.dp
            } else {
                0.dp
            }

            // The grid starts from viewModel.initialPage, is shifted down by the clamped
            // cellsOffset, and sends each tapped cell to viewModel.selectCell.
            CalendarCellUI(
                viewModel,
                config,
                pagerState,
                viewModel.initialPage,
                currentDate.value,
                cellsOffset.coerceAtLeast(0.dp),
                cellViewMode.value,
                ExpandArrowIcon(expandedState),
                false,
                CalendarMode.EDIT,
                { viewModel.selectCell(it) }
            )
        }

        // Emitted after the column rather than inside it; its callback only sets showFlag to true,
        // and nothing here sets it back to false.
        BottomSheetState(
            scaffoldState.bottomSheetState,
            sheetHeight,
            { showFlag.value = true }
        )
    }
}
