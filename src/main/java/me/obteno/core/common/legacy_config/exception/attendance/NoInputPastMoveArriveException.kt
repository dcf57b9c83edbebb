package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: NO_INPUT_PAST_MOVE_ARRIVAL: an earlier move departure has no arrival record.
 */
class NoInputPastMoveArriveException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
