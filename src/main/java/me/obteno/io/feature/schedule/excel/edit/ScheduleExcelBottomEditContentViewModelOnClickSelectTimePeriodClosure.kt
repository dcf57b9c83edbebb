/*
 * Fills in defaults for a missing start or end time and sends a ShowSelectTimePeriod event on the
 * view model's event channel. The event carries the current schedule type, both times and whether
 * the start end of the period is being picked. Supplied times pass through unchanged.
 */
package me.obteno.io.feature.schedule.excel.edit

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.schedule.ScheduleCalendarView
import org.joda.time.DateTime
import app.util.ServerClock

internal class ScheduleExcelBottomEditContentViewModelOnClickSelectTimePeriodClosure(
    private val startTime: DateTime?,
    private val viewModel: ScheduleExcelBottomEditContentViewModel,
    private val endTime: DateTime?,
    private val isSelectStart: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Missing times default to today; schedule type "4" starts both at midnight
        val start: DateTime = startTime ?: run {
            if (viewModel.uiStateFlow.value.schType == "4") {
                ServerClock.instance.now().withTime(0, 0, 0, 0)
            } else {
                // Other types get a one-hour default span on today's server date, so two missing
                // times give 10:00 to 11:00.
                ServerClock.instance.now().withTime(10, 0, 0, 0)
            }
        }
        val end: DateTime = endTime ?: run {
            if (viewModel.uiStateFlow.value.schType == "4") {
                ServerClock.instance.now().withTime(0, 0, 0, 0)
            } else {
                ServerClock.instance.now().withTime(11, 0, 0, 0)
            }
        }
        // The schedule type is read from the state again here, so the event reports the type held
        // when it is emitted.
        viewModel.eventChannel.emit(
            ScheduleCalendarView.ScheduleEvent.ShowSelectTimePeriod(
                viewModel.uiStateFlow.value.schType,
                start,
                end,
                isSelectStart
            )
        )
    }
}
