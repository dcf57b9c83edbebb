package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: NO_INPUT_MOVE_DEPARTURE: a move arrival has no departure record.
 */
class NoInputMoveDepartureException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
