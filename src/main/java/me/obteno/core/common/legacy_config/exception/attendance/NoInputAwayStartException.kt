package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: NO_INPUT_AWAY_START: a back-to-work record has no away start.
 */
class NoInputAwayStartException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
