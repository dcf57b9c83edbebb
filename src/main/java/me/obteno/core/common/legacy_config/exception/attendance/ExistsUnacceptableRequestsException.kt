package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: EXISTS_UNACCEPTABLE_REQUESTS: the day has requests that can no longer be accepted.
 */
class ExistsUnacceptableRequestsException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
