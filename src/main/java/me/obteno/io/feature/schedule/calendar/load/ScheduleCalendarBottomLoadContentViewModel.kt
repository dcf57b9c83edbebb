/*
 * Drives a two-step copy of schedules: the user picks a source range of days, then a destination
 * start day, and applySchedule copies each source day's schedule onto the matching destination
 * day. loadStartDate, loadEndDate and applyDate hold the selection as state flows. The
 * CalendarEvent stream tells the calendar which period to highlight or which edits to apply.
 * Events are sent only while currentMonth is set, so the screen must assign it before selections
 * are made. The expected order is onSelectLoadDate, then onSelectApplyDate, then applySchedule.
 */
package me.obteno.io.feature.schedule.calendar.load

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.countDaysInclusive
import app.util.format
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat.Server_yyyyMMdd
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.schedule.GetUserSchedule
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.io.feature.schedule.calendar.EditSchedule
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarBaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import org.joda.time.DateTime
import app.resources2.StringIds
import util.Analysis
import javax.inject.Inject
import me.obteno.io.cps.R

@HiltViewModel
class ScheduleCalendarBottomLoadContentViewModel @Inject constructor(
    private val getUserSchedules: GetUserSchedules,
    private val getUserSchedule: GetUserSchedule
) : ScheduleCalendarBaseViewModel() {

    /**
     * Has no replay or buffer, so an event emitted while nobody collects is dropped rather than
     * delivered later.
     */
    private val events = MutableSharedFlow<CalendarEvent>()
    val eventsFlow = events.asSharedFlow()

    private val loadStartDate = MutableStateFlow<DateTime?>(null)
    val loadStartDateFlow = loadStartDate.asStateFlow()

    private val loadEndDate = MutableStateFlow<DateTime?>(null)
    val loadEndDateFlow = loadEndDate.asStateFlow()

    private val applyDate = MutableStateFlow<DateTime?>(null)
    val applyDateFlow = applyDate.asStateFlow()

    /**
     * Upper bound for the inclusive length of the load range, checked in onSelectLoadDate and
     * shown in its toast.
     */
    private val maxRangeDays = 42

    var currentMonth: DateTime? = null


    sealed class CalendarEvent {
        data class SelectLoadPeriod(
            val currentMonth: DateTime,
            val startDate: DateTime?,
            val endDate: DateTime?
        ) : CalendarEvent()

        data class SelectApplyPeriod(
            val currentMonth: DateTime,
            val startDate: DateTime?,
            val endDate: DateTime?
        ) : CalendarEvent()

        data class ApplySchedules(
            val currentMonth: DateTime,
            val editSchedules: List<EditSchedule>,
        ) : CalendarEvent()
    }

    /**
     * Returns the offset from load start to load end rather than the day count, so it can be
     * passed straight to plusDays: if countDaysInclusive gives 3, the result is 2. Null until both
     * ends are chosen.
     */
    fun getLoadSpanDays(): Int? {
        val start = loadStartDate.value ?: return null
        val end = loadEndDate.value ?: return null

        return start.countDaysInclusive(end) - 1
    }

    fun applySchedule() {
        launchSafety {
            val userId = getScheduleUser()?.userId ?: return@launchSafety

            val srcStart = loadStartDate.value?.toDateTime() ?: return@launchSafety
            val destStart = applyDate.value?.toDateTime() ?: return@launchSafety

            // A missing load end falls back to a span of zero, which copies only the start day.
            val daySpan = getLoadSpanDays() ?: 0
            val destEnd = destStart.plusDays(daySpan)

            val userSchedules = getUserSchedules.invoke(
                GetUserSchedules.SchedulesRequestValues(
                    userId,
                    destStart,
                    destEnd
                )
            )
            val editSchedules = arrayListOf<EditSchedule>()

            (0..daySpan).forEach {

                // Indexing by day offset relies on the fetched list holding one entry per day
                // starting at destStart, in date order.
                val schDate = userSchedules[it]

                // Only destination days that are editable for the current login state receive a
                // copy; the others are left out of editSchedules.
                if (schDate.editable(getScheduleUser()?.isLoggedIn == true)) {
                    val date = destStart.plusDays(it)

                    val loadDate = srcStart.plusDays(it)

                    // Source schedule for the same offset, re-dated to the destination day so it
                    // can be saved there. A null result skips only that day, since return@forEach
                    // moves on to the next offset.
                    val loadSch = getUserSchedule.invoke(
                        GetUserSchedule.ScheduleRequest(
                            userId,
                            loadDate
                        )
                    )?.apply {
                        this.SCH_DATE =
                            date.format(Server_yyyyMMdd)
                    } ?: return@forEach

                    editSchedules.add(EditSchedule(schDate, loadSch))
                }
            }
            // The analytics log and the ApplySchedules event both need currentMonth, but the toast
            // below is sent either way.
            currentMonth?.let {
                val srcScreen = loadStartDate.value?.let { date -> date.format(Server_yyyyMMdd) }

                val resultSr = loadEndDate.value?.let { date -> date.format(Server_yyyyMMdd) }
                val destScreen = applyDate.value?.let { date -> date.format(Server_yyyyMMdd) }

                val ed = destEnd.format(Server_yyyyMMdd)

                Analysis.SchCalendarTracker.log(
                    Analysis.SchCalendar.Action.LoadBsApply,
                    UserConfig.isLeaderMode,
                    "Load_${srcScreen}_${resultSr}_Apply_${destScreen}_$ed"
                )

                events.emit(
                    CalendarEvent.ApplySchedules(
                        currentMonth = it,
                        editSchedules = editSchedules
                    )
                )
            }

            uiEventFlow.emit(
                UiEvent.ShowToast(UiEvent.ToastParam.ResToastParam(R.string.scheduleLoadApplied))
            )
        }
    }

    fun clearApplyDate() {
        applyDate.value = null
    }

    /**
     * Resets the whole selection, whereas clearApplyDate keeps the load range so that only the
     * destination is picked again.
     */
    fun clearDates() {
        loadStartDate.value = null
        loadEndDate.value = null
        applyDate.value = null
    }

    fun onSelectLoadDate(date: DateTime) {
        viewModelScope.launch {

            var startDate: DateTime?
            var endDate: DateTime?

            val tempStartDate = loadStartDate.value
            val tempEndDate = loadEndDate.value

            // A second tap on a single-day selection turns it into a range
            if (tempStartDate != null && tempStartDate == tempEndDate) {
                // Example: a single-day selection on the 5th followed by a tap on the 9th gives
                // the 5th to the 9th; a tap on the 2nd instead gives the 2nd to the 5th.
                if (tempStartDate <= date) {
                    startDate = tempStartDate
                    endDate = date
                } else {
                    startDate = date
                    endDate = tempEndDate
                }
            } else {
                // With no selection yet, or with a range already chosen, the selection starts over
                // as a single day on the tapped date.
                startDate = date
                endDate = date
            }

            // An over-long range only shows a toast and leaves the previous selection untouched.
            if (startDate.countDaysInclusive(endDate) > maxRangeDays) {
                uiEventFlow.emit(
                    value = UiEvent.ShowToast(
                        UiEvent.ToastParam.ResToastParam(R.string.scheduleLoadMaxDays, maxRangeDays.toString())
                    )
                )
            } else {

                loadStartDate.emit(startDate)
                loadEndDate.emit(endDate)
                currentMonth?.let {
                    events.emit(
                        CalendarEvent.SelectLoadPeriod(it, loadStartDate.value, loadEndDate.value)
                    )
                }
            }
        }
    }

    fun onSelectApplyDate(date: DateTime) {
        viewModelScope.launch {
            applyDate.emit(date)
            currentMonth?.let {
                // The destination preview covers as many days as the load range, or just the
                // tapped day when no range exists.
                val daySpan = getLoadSpanDays() ?: 0
                events.emit(
                    CalendarEvent.SelectApplyPeriod(
                        it,
                        date,
                        date.plusDays(daySpan)
                    )
                )
            }
        }
    }
}
