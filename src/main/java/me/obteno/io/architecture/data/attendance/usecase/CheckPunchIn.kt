/*
 * Decides whether the current user may punch in now. The result is Success(Unit) or an Error whose
 * ErrorBody carries a PunchInError. invoke first applies the workday-only policy checks. Then,
 * under the punch-in flags, it refreshes an outdated today schedule from GetUserProfile and saves
 * it to Account. Finally it asks GetUserState whether the last attendance is stale before testing
 * grace time and lateness. The local todaySchedule variable is shared by these steps, so the later
 * checks read the refreshed schedule.
 */
package me.obteno.io.architecture.data.attendance.usecase

import android.text.TextUtils
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.util.format
import me.obteno.core.common.enums.WeekDay
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.domain.usecase.common.GetUserProfile
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.io.architecture.staff.home.compose.card.attendance.isAttendanceTimeStale
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import app.result.ApiResult
import util2.parseDateTime
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class CheckPunchIn @Inject constructor(
    val getUserState: GetUserState,
    private val logDevice: LogDevice,
    private val getUserProfile: GetUserProfile,
) : UseCase<CheckPunchIn.RequestValues, Unit>() {

    override suspend fun invoke(values: RequestValues): ApiResult<Unit> {
        with(ClientConfig) {
            var todaySchedule = Account.todaySchedule
            // This single instant is the one every comparison below uses.
            val now = ServerTimeSync.getNow()

            // 근무일에만 출근 가능한 정책이면 오늘 근무 스케줄과 출근 가능 시각을 확인
            FuncSet.getWorkPolicy()?.let { workPolicy ->
                if (workPolicy.isAttendanceOnlyWorkdays && !FuncSet.hasTodayOTW()) {
                    val workSchedule = todaySchedule
                    // Without a WORK schedule type, or with an empty SCH_DATE, punch-in is refused
                    // with NotToday before any time check.
                    if (!G.SCHEDULE.WORK.equalsName(workSchedule.SCH_TYPE) || TextUtils.isEmpty(workSchedule.SCH_DATE)) {
                        return ApiResult.Error(errorBody = ErrorBody("", "", PunchInError.NotToday))
                    }

                    // A missing policy value becomes -1, which later skips the early-attendance
                    // limit.
                    val allowedMinutes = FuncSet.getWorkPolicy()?.allowAttendanceFromMinutesBeforeWork ?: -1
                    val availableTime = if (workPolicy is WorkPolicy.Staggered) {
                        // Joda's dayOfWeek runs from 1 (Monday) to 7 (Sunday), so subtracting one
                        // indexes WeekDay.entries. The first staggered schedule that lists that
                        // day supplies the start time on SCH_DATE. If no schedule matches, the
                        // result is null and there is no time check.
                        WeekDay.entries[now.dayOfWeek - 1].let {
                            workPolicy.staggeredWorkSchedules.firstOrNull { s ->
                                s.dayOfWeeks.contains(it)
                            }
                        }?.let {
                            val startTime = DateTimeUtils.parseDate(it.availableStartTime, DateTimeUtils.HOUR_MINUTE)
                            DateTimeUtils.parseDate(workSchedule.SCH_DATE, DateTimeUtils.ISO_DATE)
                                .withTime(startTime.hourOfDay, startTime.minuteOfHour, startTime.secondOfMinute, 0)
                        }
                    } else {
                        // For other policies the opening time is SCH_ATTENDANCE_TIME on SCH_DATE,
                        // and an empty attendance time gives null.
                        if (!TextUtils.isEmpty(workSchedule.SCH_ATTENDANCE_TIME)) {
                            val attendanceTime = DateTimeUtils.parseDate(workSchedule.SCH_ATTENDANCE_TIME, DateTimeUtils.HOUR_MINUTE)
                            DateTimeUtils.parseDate(workSchedule.SCH_DATE, DateTimeUtils.ISO_DATE)
                                .withTime(attendanceTime.hourOfDay, attendanceTime.minuteOfHour, attendanceTime.secondOfMinute, 0)
                        } else {
                            null
                        }
                    }

                    if (availableTime != null && allowedMinutes >= 0) {
                        // Example: an available time of 09:00 with allowedMinutes 30 gives 08:30.
                        // Punching at 08:20 returns NotYet(08:30), while 08:30 or later passes.
                        val availableTimeBasedOnAllowAttendanceFromMinutesBeforeWork = availableTime.minusMinutes(allowedMinutes)
                        if (now.isBefore(availableTimeBasedOnAllowAttendanceFromMinutesBeforeWork)) {
                            return ApiResult.Error(errorBody = ErrorBody("", "", PunchInError.NotYet(availableTimeBasedOnAllowAttendanceFromMinutesBeforeWork)))
                        }
                    }
                }
            }

            if (isPunchInFlagEnabled(this) || isPunchInAltFlagEnabled(this)) {
                // The refresh runs when SCH_DATE is null, parses to null, or falls on a different
                // day from now. This replaces a schedule cached from an earlier day before the
                // checks below.
                if (todaySchedule.SCH_DATE?.let { it.parseDateTime() }?.let { DateTimeUtils.isSameDay(it, now) } != true) {
                    try {
                        getUserProfile(GetUserProfile.GetUserProfileRequest(values.appVersionCode)).let {
                            // Only a non-null schedule from the profile replaces the local one.
                            // The old schedule is cloned first so the log can show both.
                            it.todaySchedule?.let { newSchedule ->
                                val prevSchedule = todaySchedule.Clone()
                                todaySchedule = newSchedule
                                Account.saveTodaySchedule(newSchedule)

                                logDevice(
                                    LogDevice.LogDeviceRequest(
                                        "14",
                                        "needStateRefreshCheck success" +
                                                "\nprevSchedule : $prevSchedule" +
                                                "\nnewSchedule : $todaySchedule"
                                    )
                                )
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so it is not swallowed as a refresh failure.
                        throw e
                    } catch (t: RuntimeException) {
                        // Any other RuntimeException is only logged, and the checks continue with
                        // the schedule already held.
                        logDevice(LogDevice.LogDeviceRequest("14", "needStateRefreshCheck failed : $t"))
                    }
                }
            }

            // A non-Success result falls to the empty else branch, so punch-in is allowed.
            when (val result = getUserState(GetUserState.RequestValues(false))) {
                is ApiResult.Success -> {
                    result.data.let {
                        // The schedule and lateness rules apply only when the last state's
                        // attendance time is stale; otherwise punch-in is allowed.
                        if (it.lastState.isAttendanceTimeStale()) {
                            if (!G.SCHEDULE.WORK.equalsName(todaySchedule.SCH_TYPE)) {
                                val message = PunchInError.NoSchedule(now)
                                // Without a WORK schedule, the alternate flag yields a NoSchedule
                                // error; otherwise punch-in succeeds without lateness checks.
                                return if (isPunchInAltFlagEnabled(this)) {
                                    ApiResult.Error(errorBody = ErrorBody("", "", message))
                                } else {
                                    ApiResult.Success(Unit)
                                }
                            }

                            val otScheduleTime = it.workScheduleStartAttachedOtw
                            val attendanceTime = DateTimeUtils.parseDate(todaySchedule.SCH_ATTENDANCE_TIME, DateTimeUtils.HOUR_MINUTE)
                            val quittingTime = DateTimeUtils.parseDate(todaySchedule.SCH_QUITTING_TIME, DateTimeUtils.HOUR_MINUTE)
                            val todayScheduleTime = DateTimeUtils.parseDate(todaySchedule.SCH_DATE, DateTimeUtils.ISO_DATE)
                                .withTime(attendanceTime.hourOfDay, attendanceTime.minuteOfHour, attendanceTime.secondOfMinute, 0)

                            if (isPunchInGraceTime(this)) {
                                // When an attached overtime start exists, it replaces the regular
                                // start as the centre of the grace window. A punch inside that
                                // window succeeds and skips the lateness test.
                                val scheduleStartTime = otScheduleTime?.start?.let { otWorkTimeStart -> otWorkTimeStart.parseDateTime() } ?: todayScheduleTime
                                if (isWithinGracePeriod(now, scheduleStartTime)) {
                                    return ApiResult.Success(Unit)
                                }
                            }

                            if (isPunchInFlagEnabled(this)) {
                                val logMessage = "${todaySchedule.SCH_DATE} / " +
                                        "${todaySchedule.SCH_ATTENDANCE_TIME} ~ " +
                                        "${todaySchedule.SCH_QUITTING_TIME} / " +
                                        now.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
                                logDevice(LogDevice.LogDeviceRequest("14", logMessage))

                                // When attendance and quitting times are both 00:00, lateness is
                                // not checked. Otherwise a positive findPunchInLimit extends the
                                // deadline: a 09:00 schedule with limit 10 is late only after
                                // 09:10, and with limit 0 only after 09:00.
                                if ((attendanceTime.minuteOfDay != 0 || quittingTime.minuteOfDay != 0)
                                    && now.isAfter(if (findPunchInLimit(this) > 0) todayScheduleTime.plusMinutes(findPunchInLimit(this)) else todayScheduleTime)
                                ) {
                                    return ApiResult.Error(errorBody = ErrorBody("", "", PunchInError.Late(now)))
                                }
                            }
                        }
                    }
                }

                else -> {}
            }

            return ApiResult.Success(Unit)
        }
    }

    /**
     * Checks whether targetTime lies in the inclusive window from graceInMinutes before to
     * graceOutMinutes after punchInTime. For example, 09:00 with graceIn 10 and graceOut 5 gives
     * 08:50 to 09:05. Without a grace setting it returns false.
     */
    private fun isWithinGracePeriod(targetTime: DateTime, punchInTime: DateTime): Boolean {
        ClientConfig.graceTimeOption?.punchedInGraceTimeSetting?.let {
            val startTime = punchInTime.minusMinutes(it.graceInMinutes) ?: return false
            val endTime = punchInTime.plusMinutes(it.graceOutMinutes) ?: return false

            return targetTime >= startTime && targetTime <= endTime
        }
        return false
    }

    /**
     * These values travel as the third argument of ErrorBody. NotYet carries the earliest allowed
     * time, while NoSchedule and Late carry the time of the attempt.
     */
    sealed class PunchInError {
        object NotToday : PunchInError()

        data class NotYet(
            val availableTime: DateTime,
        ) : PunchInError()

        data class NoSchedule(
            val currentTime: DateTime,
        ) : PunchInError()

        data class Late(
            val currentTime: DateTime,
        ) : PunchInError()
    }

    /**
     * appVersionCode is used only when the today schedule is refreshed through GetUserProfile.
     */
    class RequestValues(
        val appVersionCode: Int,
    ) : UseCase.RequestValues
}
