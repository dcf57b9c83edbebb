package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: NO_INPUT_ATT_PUNCH_IN: the day has no punch-in to attach the record to.
 */
class NoInputAttendancePunchInException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
