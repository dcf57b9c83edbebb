/*
 * Publishes one date of the calendar bottom-sheet pager as a CalendarCell flow. loadPagerSchedule
 * maps a page index to a date through the pager date list. It emits an empty cell for that date
 * first, then fetches the data and emits a filled cell. The last index date and page are kept so
 * that reloadSchedule can repeat the load.
 */
package me.obteno.io.feature.schedule.calendar.view

import androidx.lifecycle.viewModelScope

import app.util.ServerClock

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.schedule.GetUserAttendanceHistories
import me.obteno.domain.usecase.schedule.GetUserSchedule
import me.obteno.io.feature.schedule.calendar.CalendarCell
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarBaseViewModel
import me.obteno.io.shared.attendance.AttendanceData

import org.joda.time.DateTime

import calendar.CalendarDates

@HiltViewModel
class ScheduleCalendarBottomContentViewModel @Inject constructor(
    private val getUserSchedule: GetUserSchedule,
    private val getUserAttendanceHistories: GetUserAttendanceHistories
) : ScheduleCalendarBaseViewModel() {

    /**
     * Both stay null until the first loadPagerSchedule call, so before that call reloadSchedule
     * does nothing.
     */
    private var indexDate: DateTime? = null
    private var selectedIndex: Int? = null

    /**
     * Starts on the current server day at midnight, with no data.
     */
    private val mutableUiState = MutableStateFlow(
        CalendarCell(ServerClock.now().withTime(0, 0, 0, 0))
    )

    val uiState: StateFlow<CalendarCell> =
        mutableUiState.asStateFlow()

    fun loadPagerSchedule(indexDate: DateTime, index: Int) {
        this.indexDate = indexDate
        this.selectedIndex = index

        val calendarDate = CalendarDates.pagerDates(indexDate).get(index)

        viewModelScope.launch {
            mutableUiState.emit(
                CalendarCell(calendarDate)
            )
        }

        // schedule comes from the base view model. If it or its userId is null, only the empty
        // cell is emitted.
        val user = schedule?.userId

        user?.let { userId ->
            launchSafety {
                val scheduleResult = getUserSchedule(
                    GetUserSchedule.ScheduleRequest(userId, calendarDate)
                )

                var attendanceResult: AttendanceData? = null
                val isUseAtt = ClientConfig.isUseAtt
                // Attendance is fetched only when attendance is enabled and either punch history
                // is enabled or the user is logged in. Only the first history in the one-day range
                // is kept.
                if (isUseAtt &&
                    (ClientConfig.isUseMyPunchHistory || schedule?.isLoggedIn == true)
                ) {
                    attendanceResult = getUserAttendanceHistories(
                        GetUserAttendanceHistories.AttendanceHistoriesRequest(userId, calendarDate, calendarDate)
                    ).firstOrNull()
                }

                mutableUiState.emit(CalendarCell(calendarDate, scheduleResult, attendanceResult))
            }
        }
    }

    fun reloadSchedule() {
        val ind = indexDate
        val sin = selectedIndex
        if (ind != null && sin != null) {
            loadPagerSchedule(ind, sin)
        }
    }

    companion object
}
