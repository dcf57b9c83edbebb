/*
 * Each call reads currentDate.value and forwards it with onDateChange to showHeader, while the
 * previous and next month callbacks are bound references to this viewModel's onClickPrevMonth and
 * onClickNextMonth, so month stepping goes through viewModel rather than through onDateChange.
 */
package me.obteno.io.feature.schedule.calendar.statistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2
import org.joda.time.DateTime

// List item with the month header and the buttons to move between months.
internal class ScheduleCalendarStatisticScreenScheduleCalendarStatisticScreenClosure4x1x1x1x1(
    private val currentDate: l1_2<DateTime>,
    private val onDateChange: (DateTime) -> Unit,
    private val viewModel: ScheduleCalendarStatisticViewModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        showHeader(
            currentDate = currentDate.value,
            onDateChange = onDateChange,
            onPreviousMonth = viewModel::onClickPrevMonth,
            onNextMonth = viewModel::onClickNextMonth,
        )
    }
}
