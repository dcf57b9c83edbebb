package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: AWAY_OR_MOVE_MUST_BE_WITHIN_ATTENDANCE_RANGE: an away or move record falls outside the day's attendance.
 */
class AwayOrMoveMustBeWithinAttendanceRangeException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
