/*
 * Receives the user's leave calendar from GetUserLeaveCalendar and publishes it to
 * LeaveRequestViewModel. On success it marks the first state stream successful, stores the full
 * calendar list on the model, and emits the dates flagged UNABLE as a one-shot Event. Errors only
 * post an error state carrying the message.
 */
package me.obteno.io.architecture.leave.request

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveCalendar

import app.datetime.DateTimeUtils

import org.joda.time.DateTime

class LoadLeaveCalendarCallback(private val model: LeaveRequestViewModel) :
    UseCase.UseCaseCallback<GetUserLeaveCalendar.CalendarResult> {
    override fun onSuccess(response: GetUserLeaveCalendar.CalendarResult?) {
        handleCalendarLoaded(response)
    }

    private fun handleCalendarLoaded(result: GetUserLeaveCalendar.CalendarResult?) {
        // A null result posts nothing, so observers of mutableFirst get no success signal for it.
        result?.let {
            // Marks the state as finished before the calendar and unable dates are pushed to
            // observers.
            model.mutableFirst.value = Event(NetworkState.FACTORY.success())
            model.leaveCalendarList = it.leaveCalendars
            val unableLeaveList = arrayListOf<DateTime>()
            it.leaveCalendars?.apply {
                forEach { calendar ->
                    val date = DateTimeUtils.parseDate(calendar.DATE, DateTimeUtils.ISO_DATE)
                    if (calendar.REQUEST_LEAVE_VALID_TYPE == "UNABLE") {
                        unableLeaveList += date
                    }
                }
            }
            // The unable-date event is emitted only when at least one date qualifies. A calendar
            // with every date valid leaves leaveCalendarEventData untouched.
            if (unableLeaveList.size > 0) {
                model.leaveCalendarEventData.value = Event(unableLeaveList)
            }
        }
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }

}
