package me.obteno.core.common.legacy_config.exception

import errors.BaseError
import me.obteno.core.common.legacy_config.ErrorBody

/**
 * Extends BaseError (a Throwable), not Exception; catch it explicitly, by BaseError or by Throwable.
 */
class NoPermissionException(
    val errorBody: ErrorBody,
) : BaseError()
