/*
 * Sends a time-period picker event for the schedule editor, filling any missing bound with a
 * default on the server clock's current day. Each bound that is null gets its own time: type "4"
 * uses midnight for both, and every other type uses 10:00 for the start and 11:00 for the end.
 * Bounds that are given pass through unchanged.
 */
package me.obteno.io.feature.schedule.calendar.edit

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.schedule.ScheduleCalendarView
import org.joda.time.DateTime
import app.util.ServerClock

/**
 * 发出选择时间段事件，未指定的时间使用默认值
 */
internal class ScheduleCalendarBottomEditContentViewModelOnClickSelectTimePeriodClosure(
    private val startTime: DateTime?,
    private val viewModel: ScheduleCalendarBottomEditContentViewModel,
    private val endTime: DateTime?,
    private val isSelectStart: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each default keeps today's date from ServerClock.instance.now() and only replaces the
        // time, so a null start for type "1" becomes today at 10:00:00.000.
        val defaultStartTime = if (startTime == null) {
            if (viewModel.editState.value.schType == "4") {
                ServerClock.instance.now().withTime(0, 0, 0, 0)
            } else {
                ServerClock.instance.now().withTime(10, 0, 0, 0)
            }
        } else startTime

        // The end bound is defaulted separately from the start, so a given start with a null end
        // still gets the fixed default end.
        val defaultEndTime = if (endTime == null) {
            if (viewModel.editState.value.schType == "4") {
                ServerClock.instance.now().withTime(0, 0, 0, 0)
            } else {
                ServerClock.instance.now().withTime(11, 0, 0, 0)
            }
        } else endTime

        // schType is read from the current editState when the event is built, and isSelectStart is
        // passed through as given.
        viewModel.mutableEvents.emit(
            ScheduleCalendarView.ScheduleEvent.ShowSelectTimePeriod(
                viewModel.editState.value.schType,
                defaultStartTime,
                defaultEndTime,
                isSelectStart
            )
        )
    }
}
