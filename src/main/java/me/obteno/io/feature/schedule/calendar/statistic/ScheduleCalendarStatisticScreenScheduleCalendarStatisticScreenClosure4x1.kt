/*
 * Renders the statistic screen as a composable function object. invoke lays out a full-size
 * LazyColumn on the palette background and hands its scope to populateLazyColumn, which adds the
 * items in a fixed order. The header item receives the current date, its change callback and the
 * view model. Each statistic item gets one result state, the click callback if it takes one, and
 * one shared expansion flag.
 */
package me.obteno.io.feature.schedule.calendar.statistic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.graphics.palette.ColorPalette

import org.joda.time.DateTime

/**
 * Holds every state and callback as fields so invoke can pass them on. This class never reads any
 * of the states' values itself; the items do that.
 */
class ScheduleCalendarStatisticScreenScheduleCalendarStatisticScreenClosure4x1(
    private val lazyListState: LazyListState,
    private val currentDateState: State<DateTime>,
    private val onCurrentDateChange: (DateTime) -> Unit,
    private val viewModel: ScheduleCalendarStatisticViewModel,
    private val workingTimeState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
    private val scheduleState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
    private val onItemClick: (DateTime) -> Unit,
    private val showExtraItems: Boolean,
    private val attendanceState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
    private val abnormalState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
    private val expandedState: MutableState<Boolean>
) : @Composable () -> Unit {

    /**
     * Takes the fields again as parameters, and the LazyListScope as an explicit argument rather
     * than as a receiver. Adds three items when showExtraItems is false and five when it is true.
     */
    private fun populateLazyColumn(
        showExtraItems: Boolean,
        currentDateState: State<DateTime>,
        onCurrentDateChange: (DateTime) -> Unit,
        viewModel: ScheduleCalendarStatisticViewModel,
        workingTimeState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
        expandedState: MutableState<Boolean>,
        scheduleState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
        onItemClick: (DateTime) -> Unit,
        attendanceState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
        abnormalState: State<ScheduleCalendarStatisticViewModel.CalendarProcessingResult.StatisticResult>,
        scope: LazyListScope
    ) {
        // The date header is item 0. Every later item's list index depends on this order, so
        // moving or inserting items shifts the indexes seen through lazyListState.
        scope.item(
            content = ScheduleCalendarStatisticScreenScheduleCalendarStatisticScreenClosure4x1x1x1x1(
                currentDateState,
                onCurrentDateChange,
                viewModel
            )
        )

        // Gets the working-time result and the expansion flag, but no click callback.
        scope.item(content = WeeklyItem(workingTimeState, expandedState))

        // The same expandedState object goes to every statistic item, so a change to it is seen by
        // all of them.
        scope.item(content = MonthlyItem(scheduleState, onItemClick, expandedState))

        // Conditionally show extra items based on showExtraItems
        if (showExtraItems) {
            // showExtraItems is a plain constructor value, not state, so changing it needs a new
            // instance of this class.
            scope.item(
                content = YearlyItem(
                    attendanceState,
                    onItemClick,
                    expandedState // Use shared state
                )
            )
            // Last item; it shows the abnormal result.
            scope.item(
                content = DailyItem(
                    abnormalState,
                    onItemClick,
                    expandedState // Use shared state
                )
            )
        }
    }

    @Composable
    override fun invoke() {
        // Spaces items 16dp apart and pads only the bottom, by 40dp.
        LazyColumn(
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.backgroundColor),
            contentPadding = PaddingValues(bottom = 40.dp)
        ) {
            // this is the LazyColumn's LazyListScope, and the items added through it are the
            // column's whole content.
            populateLazyColumn(
                showExtraItems,
                currentDateState,
                onCurrentDateChange,
                viewModel,
                workingTimeState,
                expandedState,  // Pass the shared state here
                scheduleState,
                onItemClick,
                attendanceState,
                abnormalState,
                scope = this
            )
        }
    }
}
