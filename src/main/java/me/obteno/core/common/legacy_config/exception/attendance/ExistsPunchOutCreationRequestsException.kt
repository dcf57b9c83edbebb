package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: EXISTS_PUNCH_OUT_CREATION_REQUESTS: the day already has pending punch-out creation requests.
 */
class ExistsPunchOutCreationRequestsException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
