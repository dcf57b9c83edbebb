package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: NO_INPUT_AWAY_BACK_TO_WORK: an away start has no back-to-work record.
 */
class NoInputAwayBackToWorkException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
