package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

/**
 * Extends Throwable, not Exception; catch it explicitly or by Throwable.
 */
class NoPermissionException(
    val errorBody: ErrorBody,
) : Throwable()
