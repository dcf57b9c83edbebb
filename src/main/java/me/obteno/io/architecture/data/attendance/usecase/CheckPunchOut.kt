/*
 * Decides whether a punch-out is allowed, returning Success or an Error whose errorData is a
 * PunchOutError. Checks run in a fixed order: tasks completed on the attendance date, then the
 * same day as server time unless passDateCheck is set, then the grace window, then the early-leave
 * limit. Schedule times keep only hour and minute, placed on today's server date. A missing
 * scheduled start or end returns Success before the grace and early-leave checks.
 */
package me.obteno.io.architecture.data.attendance.usecase

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.domain.usecase.task.CheckTaskState
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import util2.parseDateTime

public class CheckPunchOut @Inject constructor(
    private val getUserState: GetUserState,
    private val checkTaskState: CheckTaskState,
) : UseCase<CheckPunchOut.RequestValues, Unit>() {

    override suspend fun invoke(values: RequestValues): ApiResult<Unit> {
        val config = ClientConfig

        // Runs before the passDateCheck shortcut, so skipping the date check still requires
        // completed tasks.
        if (!checkTaskState.isTaskCompleteOn(DateTimeUtils.parseDate(values.userState.attendanceTime, DateTimeUtils.ISO_DATE_TIME)))
            return ApiResult.Error(
                errorBody = ErrorBody("", "", PunchOutError.NotCompleteTask)
            )

        val now = ServerTimeSync.getNow()

        // Skip date checking
        if (values.passDateCheck) return ApiResult.Success(Unit)
        // Process today only
        else {
            // A missing attendance time falls back to now, so the same-day check passes.
            val attendanceTime = values.userState.attendanceTime?.parseDateTime() ?: now
            if (attendanceTime.dayOfYear() != now.dayOfYear()) {
                return ApiResult.Error(
                    errorBody = ErrorBody(
                        "",
                        "",
                        errorData = PunchOutError.NotSameDate(attendanceTime)
                    )
                )
            }
        }

        // Used only for the scheduled end below; any result other than Success falls back to the
        // schedule's quitting time.
        val userStateUsCase = getUserState(GetUserState.RequestValues(false))

        // Keeps hour and minute on today's date, so 09:30 becomes today 09:30:00.000; a null start
        // returns Success at once.
        val startSchTime = values.schedule.schAttendanceTime?.run {
            now.withTime(hourOfDay, minuteOfHour, 0, 0)
        } ?: run {
            return ApiResult.Success(Unit)
        }

        val endSchTime = values.schedule.schQuittingTime?.run {
            now.withTime(hourOfDay, minuteOfHour, 0, 0)
        } ?: run {
            return ApiResult.Success(Unit)
        }

        // using endTime from the user state when available
        val workScheduleEnd = (userStateUsCase as? ApiResult.Success)
            ?.data
            ?.workScheduleEndAttachedOtw
            ?.end
            ?.parseDateTime() ?: endSchTime

        // Check grace time
        if (isPunchOutGraceTime(config)) {
            // Inclusive window: with an end of 18:00, graceIn 10 and graceOut 30, any time from
            // 17:50 to 18:30 succeeds; outside it, the early-leave check still runs.
            if (isWithinPunchOutGracePeriod(now, workScheduleEnd)) {
                return ApiResult.Success(Unit)
            }
        }

        if (isPunchOutFlagEnabled(config)) {
            // Out of range check

            // Total time up to the next day at the earliest time
            val fixedEndSchTime = if (endSchTime.isBefore(startSchTime) || endSchTime == startSchTime) {
                // An end at or before the start is read as overnight, so 22:00 to 06:00 moves the
                // end to tomorrow 06:00.
                endSchTime.plusDays(1)
            } else {
                endSchTime
            }

            // Not check if scheduled of today is full time
            val isDateScheduled = startSchTime.minuteOfDay != 0 || endSchTime.minuteOfDay != 0

            // Check Quitting time
            val reviseQuittingTime =
                if (findPunchOutLimit(config) > 0) {
                    // With an end of 18:00 and a limit of 15, quitting is allowed from 17:45; this
                    // uses the schedule's end, not the user-state end.
                    fixedEndSchTime.minusMinutes(findPunchOutLimit(config))
                } else fixedEndSchTime

            // Check leaving early
            if (isDateScheduled && now.isBefore(reviseQuittingTime)) {
                // Skipped when start and end are both 00:00; the error carries the server time of
                // the attempt.
                return ApiResult.Error(
                    errorBody = ErrorBody("", "", errorData = PunchOutError.GoEarly(now))
                )
            }
        }

        return ApiResult.Success(Unit)
    }


    private fun isWithinPunchOutGracePeriod(now: DateTime, workScheduleEnd: DateTime): Boolean {
        // No punch-out grace setting means no grace window.
        val punchedOutGraceTime = ClientConfig.graceTimeOption?.punchedOutGraceTimeSetting ?: return false

        return (
                (workScheduleEnd.minusMinutes(punchedOutGraceTime.graceInMinutes) ?: return false)
                        <= now)
                &&
                now <=
                (workScheduleEnd.plusMinutes(punchedOutGraceTime.graceOutMinutes) ?: return false)
    }

    public sealed class PunchOutError {
        public object NotCompleteTask : PunchOutError()
        public data class NotSameDate(val attendanceTime: DateTime) : PunchOutError()
        public data class GoEarly(val currentTime: DateTime) : PunchOutError()
    }

    public data class RequestValues(
        val userState: UserState,
        val schedule: ScheduleData,

        /**
         * Skips the same-day date check.
         */
        val passDateCheck: Boolean,
    ) : UseCase.RequestValues
}
