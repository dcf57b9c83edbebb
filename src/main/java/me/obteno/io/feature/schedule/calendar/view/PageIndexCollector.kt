/*
 * Forwards each page index from the collected flow to the view model's updateCurrentMonth and
 * suspends until that call returns.
 */
package me.obteno.io.feature.schedule.calendar.view

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel

class PageIndexCollector(
    private val model: ScheduleCalendarScreenViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updatePage(value)
    }

    private suspend fun updatePage(page: Int) {
        model.updateCurrentMonth(page)
    }
}
