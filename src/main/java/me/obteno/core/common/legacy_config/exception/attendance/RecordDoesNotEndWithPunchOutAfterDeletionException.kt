package me.obteno.core.common.legacy_config.exception.attendance

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * The server refused an attendance record change: RECORD_DOES_NOT_END_WITH_PUNCH_OUT_AFTER_DELETION: the deletion would leave the day without a closing punch-out.
 */
class RecordDoesNotEndWithPunchOutAfterDeletionException(
    val errorBody: ErrorBody,
) : BaseError(errorBody.errorMessage)
