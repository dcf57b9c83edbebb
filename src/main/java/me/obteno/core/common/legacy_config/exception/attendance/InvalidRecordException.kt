package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: INVALID_RECORD: the record no longer matches the server's data.
 */
class InvalidRecordException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
