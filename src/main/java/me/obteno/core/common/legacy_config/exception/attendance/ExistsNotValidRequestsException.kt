package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: EXISTS_NOT_VALID_REQUESTS: the day has requests that are no longer valid.
 */
class ExistsNotValidRequestsException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
