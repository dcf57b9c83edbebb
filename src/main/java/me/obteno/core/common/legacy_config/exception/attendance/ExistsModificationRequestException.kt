package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: EXISTS_MODIFICATION_REQUEST: the record already has a pending modification request.
 */
class ExistsModificationRequestException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
