/*
 * Forwards each Int the collected flow emits, taken as a page index, to the view model's
 * updateCurrentMonth, keeping no state of its own.
 */
package me.obteno.io.feature.schedule.calendar.load

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel

class PageIndexCollector(
    private val viewModel: ScheduleCalendarScreenViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.updateCurrentMonth(value)
    }
}
