package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: NO_INPUT_PAST_AWAY_BACK_TO_WORK: an earlier away start has no back-to-work record.
 */
class NoInputPastAwayBackToWorkException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
