/*
 * Draws the calendar part of the load screen: a surface column with rounded top corners, holding
 * the date header, a weekday row and the month pager, with separators between them. Its inputs
 * come from State holders that are read inside invoke, so changes to the header date, pager date,
 * cell view mode or sheet offset recompose it. The pager gets a Dp value derived from the sheet's
 * offset. Each cell tap goes to the load view model, and loadStep picks which of its two setters
 * receives the date.
 */
package me.obteno.io.feature.schedule.calendar.load

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.ext.pxToDp
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.calendar.CalendarMode
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.calendar.ScheduleSeparator
import me.obteno.io.feature.schedule.calendar.CalendarWeekHeader
import me.obteno.io.feature.schedule.calendar.CalendarPager
import org.joda.time.DateTime

@OptIn(ExperimentalMaterial3Api::class)
class ScheduleCalendarLoadContent(
    private val headerDate: State<DateTime>,
    private val onDateSelected: (DateTime?) -> Unit,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val cellHeight: Dp,
    private val viewModel: ScheduleCalendarScreenViewModel,
    private val pagerDate: State<DateTime?>,
    private val cellViewModeState: State<ScheduleCellViewMode>,
    private val config: ScheduleCalendarConfig,
    private val pagerState: PagerState,
    private val loadViewModel: ScheduleCalendarBottomLoadContentViewModel,
    private val loadStep: MutableState<ScheduleLoadStep>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    ColorPalette.surface(),
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            calendarHeader(headerDate.value, onDateSelected)
            ScheduleSeparator()
            // The week starts on the locale's first day, as the month grid does.
            val firstDay = AppUtils.firstDayOfWeek().value
            // The index starts one before firstDay and wraps modulo 7: with firstDay 7 the indices
            // are 6, 0, 1, 2, 3, 4, 5, so the row always has seven days.
            CalendarWeekHeader(weeks = List(7) { IODayOfWeek.fromIndex((firstDay - 1 + it) % 7) })
            ScheduleSeparator()
            CalendarPager(
                viewModel,
                config,
                pagerState,
                viewModel.initialPage,
                pagerDate.value,
                // While the sheet is shown, the pager height follows the sheet's offset.
                (if (!bottomSheetState.bottomSheetState.isVisible) 0.dp else cellHeight - (
                    try {
                        // requireOffset throws IllegalStateException before the sheet's offset is
                        // known, and the catch treats that case as 0. For example, with cellHeight
                        // 40.dp and an offset of 30.dp the value is 40 − 30 + 1 = 11.dp. An offset
                        // of 50.dp gives −9.dp, which is raised to 0.dp.
                        bottomSheetState.bottomSheetState.requireOffset()
                    } catch (ise: IllegalStateException) {
                        0f
                    }
                ).pxToDp() + 1.dp).coerceAtLeast(0.dp),
                cellViewModeState.value,
                {},
                false,
                CalendarMode.LOAD,
                { cell ->
                    when (loadStep.value) {
                        // The tapped cell's date goes to onSelectLoadDate in LOAD and to
                        // onSelectApplyDate in APPLY; loadStep is read on each tap, so changing it
                        // redirects later taps.
                        ScheduleLoadStep.LOAD -> loadViewModel.onSelectLoadDate(cell.date)
                        ScheduleLoadStep.APPLY -> loadViewModel.onSelectApplyDate(cell.date)
                    }
                },
            )
        }
    }
}
