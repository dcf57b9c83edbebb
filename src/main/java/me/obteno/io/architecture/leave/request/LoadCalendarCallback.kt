/*
 * Receives the leave calendar use case result for the add view model. On success it keeps the
 * calendar entries other than the selected date and builds disabled or unhighlighted date states
 * for the calendar view; on error it posts an error state.
 */
package me.obteno.io.architecture.leave.request

import app.util.format
import app.datetime.DateTimeUtils
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.architecture.data.leave.LEAVE_CALENDAR
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveCalendar
import org.joda.time.DateTime

class LoadCalendarCallback(private val model: LeaveAddViewModel) : UseCase.UseCaseCallback<Any?> {
    /**
     * Casts to the calendar result: a null result is ignored by handleCalendar, and a non-null
     * result of another type throws ClassCastException.
     */
    override fun onSuccess(result: Any?) = handleCalendar(response = result as GetUserLeaveCalendar.CalendarResult?)

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }

    fun handleCalendar(response: GetUserLeaveCalendar.CalendarResult?) {
        response ?: return
        model.mutableFirst.value = Event(NetworkState.FACTORY.running)
        model.leaveCalendar = response.leaveCalendars
        // Entries whose DATE equals selectedDate are removed, so three entries with one on the
        // selected date leave two; a null list becomes empty.
        model.leaveCalendar = model.leaveCalendar
            ?.toMutableList()
            ?.apply {
                removeAll { matchesSelectedDate(model, it) }
            } ?: listOf()
        val inActiveDates = mutableListOf<IOCalendarView.DateState>()
        // Builds from the unfiltered response, so the selected date can still get a state here
        // until the removal below. UNABLE disables and unhighlights a day, HALF only unhighlights
        // it, and any other type adds nothing.
        response.leaveCalendars?.map {
            val date: DateTime = DateTimeUtils.parseDate(it.DATE, DateTimeUtils.ISO_DATE)
            when (it.REQUEST_LEAVE_VALID_TYPE) {
                "UNABLE" -> {
                    inActiveDates.add(IOCalendarView.DateState(date).apply {
                        enabled = false
                        highlighted = false
                    })
                }

                "HALF" -> {
                    inActiveDates.add(IOCalendarView.DateState(date).apply { highlighted = false })
                }

                else -> Unit
            }
        }
        // Drops each state whose date, printed in the server yyyyMMdd form, equals selectedDate.
        inActiveDates.removeAll { matchesInactiveDate(model, it) }

        // An empty list posts nothing, leaving monthDaysData as it was.
        if (inActiveDates.size > 0)
            model.monthDaysData.value = Event(inActiveDates)
    }

    companion object {
        fun matchesSelectedDate(
            model: LeaveAddViewModel,
            leaveCalendar: LEAVE_CALENDAR,
        ): Boolean {
            return leaveCalendar.DATE == model.selectedDate
        }

        fun matchesInactiveDate(model: LeaveAddViewModel, inActiveDate: IOCalendarView.DateState): Boolean {
            return inActiveDate.date.format(DateTimePrintFormat.Server_yyyyMMdd) == model.selectedDate
        }
    }
}
