/*
 * Loads one month of a user's schedules and, when the client config permits, their attendance
 * records, then turns them into four groups of screen state: working-time totals, schedule-type
 * buckets, punch-in buckets and abnormal-flag buckets. loadStatistics is the single entry point,
 * and showNextMonth and showPreviousMonth also call it. It fetches the data, trims it to the
 * chosen month and passes the lists to the process methods. Each process method computes its
 * values right away and then emits a copy of its state flow with only its own fields replaced.
 */
package me.obteno.io.feature.schedule.calendar.statistic

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.util.ServerClock
import me.obteno.core.config.client.ClientConfig
import app.util.isSameMonth
import me.obteno.domain.usecase.schedule.GetUserAttendanceHistories
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarBaseViewModel
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.Duration
import schedule.ui.ScheduleStatisticAbnormalUiState
import schedule.ui.ScheduleStatisticAttendanceUiState
import schedule.ui.ScheduleStatisticScheduleUiState
import schedule.ui.ScheduleStatisticWorkTimeUiState
import calendar.CalendarDates
import schedule.util.ScheduleTimeCalculator
import util2.parseDateTime

@HiltViewModel
class ScheduleCalendarStatisticViewModel
@Inject
constructor(
  private val getUserSchedules: GetUserSchedules,
  private val getUserAttendanceHistories: GetUserAttendanceHistories
) : ScheduleCalendarBaseViewModel() {

  // Holds the most recent load so that a new call can cancel it; otherwise a slower request for an
  // earlier month could finish last and overwrite the newer month's state.
  private var loadJob: Job? = null

  fun loadStatistics(currentDate: DateTime) {
    loadJob?.cancel()
    loadJob = viewModelScope.launch {
      // The month is published before the user check, so the displayed month still changes when
      // there is no schedule or userId and nothing is loaded.
      currentDateState.emit(currentDate)
      val userId = schedule?.userId ?: return@launch
      val monthDates = CalendarDates.datesOfMonth(currentDate)
      uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)
      // The request covers the span from the first to the last date of CalendarDates.datesOfMonth,
      // and the filter keeps only entries in currentDate's month; an entry whose SCH_DATE does not
      // parse is dropped.
      val scheduleData =
          getUserSchedules(
                  GetUserSchedules.SchedulesRequestValues(
                      userId = userId, startDate = monthDates.first(), endDate = monthDates.last()
                  )
              )
              .filter { it.SCH_DATE.parseDateTime()?.isSameMonth(currentDate) == true }
      // Attendance is requested only when isUseAtt is on and either punch history is enabled or
      // the schedule reports a logged-in user; otherwise it stays null and no attendance state is
      // touched.
      val attendanceData =
          if (ClientConfig.isUseAtt &&
              (ClientConfig.isUseMyPunchHistory || schedule?.isLoggedIn == true)) {
            getUserAttendanceHistories(
                    GetUserAttendanceHistories.AttendanceHistoriesRequest(
                        userId = userId, startDate = monthDates.first(), endDate = monthDates.last()
                    )
                )
                .filter {
                  // Records with a null or unparseable SCH_DATE fail the comparison with true and
                  // are left out.
                  it.SCH_DATE?.let { date -> date.parseDateTime()?.isSameMonth(currentDate) } ==
                      true
                }
          } else
              null // will not be called the webapi if it is not necessity
      uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
      // calculate schedule based data
      processScheduleWorkingTimeStatistics(scheduleData)
      processScheduleStatistics(scheduleData)
      // to process use punch history case
      attendanceData?.let {
        processAttendanceWorkingTimeStatistics(it)
        processAttendanceStatistics(it)
        processAttendanceAbnormalStatistics(it)
      }
    }
  }

  // Starts at the server clock's current time; only its month matters to the loading above.
  private val currentDateState = MutableStateFlow(ServerClock.now())
  val currentDateFlow = currentDateState.asStateFlow()

  fun showNextMonth() {
    // Joda clamps the day to the target month's length, so January 31 becomes the last day of
    // February, which still falls in the intended month.
    val nextMonthStartDate = currentDateState.value.plusMonths(1)
    loadStatistics(nextMonthStartDate)
  }

  fun showPreviousMonth() {
    val previousMonthStartDate = currentDateState.value.minusMonths(1)
    loadStatistics(previousMonthStartDate)
  }

  private val workingTimeState = MutableStateFlow(ScheduleStatisticWorkTimeUiState.create())
  val workingTimeFlow = workingTimeState.asStateFlow()

  private fun processScheduleWorkingTimeStatistics(data: List<ScheduleData>) {
    val scheduleWorkTime = data.sumOf { ScheduleTimeCalculator.workTimeMinutes(it) }
    val overTime = data.sumOf { ScheduleTimeCalculator.overTimeMinutes(it) }
    // Counts 480 minutes for each entry with no holidays listed; for example, 22 such entries give
    // 10560 minutes.
    val fixedWorkTime =
        data
            .filter { it.HOLIDAY_LIST.isNullOrEmpty() } // remove holiday from working days
            .size * 480 // 8 hours per working day, in minutes
    // copy keeps attendanceWorkTime, which the attendance method writes into the same state
    // separately.
    viewModelScope.launch {
      workingTimeState.emit(
          workingTimeState.value.copy(
              scheduleWorkTime = scheduleWorkTime, overTime = overTime,
              fixedWorkTime = fixedWorkTime
          )
      )
    }
  }

  private fun processAttendanceWorkingTimeStatistics(data: List<AttendanceData>) {
    val attendanceWorkTime =
        data.sumOf { attendanceData ->
          attendanceData.let {
            // The minutes are measured from ATTENDANCE_TIME to QUITTING_TIME, whatever the local
            // names say; if either is null or fails to parse, the record adds 0.
            val endTime = it.ATTENDANCE_TIME
            val startTime = it.QUITTING_TIME
            val durationMinutes: Int =
                if (endTime != null && startTime != null) {
                  val end = endTime.parseDateTime() ?: return@let 0
                  val start = startTime.parseDateTime() ?: return@let 0
                  val minutes = Duration(end, start).standardMinutes.toInt()
                  // For example, 09:00 to 18:00 gives 540 minutes. Because the record has type "1"
                  // and at least 240 minutes, the break is subtracted: a break that parses to
                  // 01:00 has a minuteOfDay of 60, leaving 480. A break that is null or fails to
                  // parse subtracts 0.
                  if (it.SCH_TYPE == "1" && minutes >= 240) { // standard time and over 4 hours
                    val breakMinute =
                        it.SCH_BREAK_TIME?.let { breakTime -> breakTime.parseDateTime()?.minuteOfDay } ?: 0
                    minutes - breakMinute
                  } else minutes
                } else 0
            // A quitting time before the attendance time, or a break longer than the span, would
            // give a negative value, so the result is clamped to 0.
            durationMinutes.coerceAtLeast(0)
          }
        }
    viewModelScope.launch {
      workingTimeState.emit(
          workingTimeState.value.copy(attendanceWorkTime = attendanceWorkTime)
      )
    }
  }

  private val scheduleState = MutableStateFlow(ScheduleStatisticScheduleUiState.create())
  val scheduleFlow = scheduleState.asStateFlow()

  private fun processScheduleStatistics(data: List<ScheduleData>) {
    val work = data.filter { it.SCH_TYPE == "1" }
    // Types "5" and "2" share the dayOff bucket. An entry whose type matches none of these codes
    // appears in no list.
    val dayOff = data.filter { it.SCH_TYPE == "5" || it.SCH_TYPE == "2" }
    val leave = data.filter { it.SCH_TYPE == "3" }
    val training = data.filter { it.SCH_TYPE == "4" }
    val etc = data.filter { it.SCH_TYPE == "9" }
    val noSchedule = data.filter { it.SCH_TYPE == "0" }
    viewModelScope.launch {
      scheduleState.emit(
          scheduleState.value.copy(
              work = work,
              dayOff = dayOff,
              leave = leave,
              training = training,
              etc = etc,
              noSchedule = noSchedule
          )
      )
    }
  }

  private val attendanceState = MutableStateFlow(ScheduleStatisticAttendanceUiState.create())
  val attendanceFlow = attendanceState.asStateFlow()

  private fun processAttendanceStatistics(data: List<AttendanceData>) {
    val now = ServerClock.now()
    // Only type "1" records are checked for a punch; a non-empty ATTENDANCE_TIME counts as punched
    // in.
    val punchInScheduled = data.filter { it.SCH_TYPE == "1" && !it.ATTENDANCE_TIME.isNullOrEmpty() }
    // Only dates strictly before the start of today on the server clock count as missed, so today
    // and later days without a punch are in neither list.
    val notPunchInScheduled =
        data.filter {
          it.SCH_TYPE == "1" &&
              it.ATTENDANCE_TIME.isNullOrEmpty() &&
              it.SCH_DATE?.let { dateString ->
                dateString.parseDateTime()?.isBefore(now.withTimeAtStartOfDay())
              } == true
        }
    // late and goEarly ignore the schedule type, and one record can appear in both lists as well
    // as in a punch list.
    val late = data.filter { it.IS_LATE == "1" }
    val goEarly = data.filter { it.IS_EARLY == "1" }

    viewModelScope.launch {
      attendanceState.emit(
          attendanceState.value.copy(
              punchInScheduled = punchInScheduled,
              notPunchInScheduled = notPunchInScheduled,
              late = late,
              goEarly = goEarly
          )
      )
    }
  }

  private val abnormalState = MutableStateFlow(ScheduleStatisticAbnormalUiState.create())
  val abnormalFlow = abnormalState.asStateFlow()

  private fun processAttendanceAbnormalStatistics(data: List<AttendanceData>) {
    // Each flag is tested on its own, so a record with several flags set to "1" is counted in each
    // matching list.
    val nsa = data.filter { it.ABNORMAL_NSA == "1" }
    val owa = data.filter { it.ABNORMAL_OWA == "1" }
    val mod = data.filter { it.ABNORMAL_MOD == "1" }
    val aco = data.filter { it.ABNORMAL_ACO == "1" }
    val twa = data.filter { it.ABNORMAL_TWA == "1" }
    viewModelScope.launch {
      abnormalState.emit(
          abnormalState.value.copy(nsa = nsa, owa = owa, mod = mod, aco = aco, twa = twa)
      )
    }
  }
}
