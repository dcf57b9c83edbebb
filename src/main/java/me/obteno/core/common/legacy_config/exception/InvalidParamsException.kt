/*
 * Extends Throwable rather than Exception and always carries a non-null ErrorBody for handlers.
 */
package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

class InvalidParamsException (
    val errorBody: ErrorBody
) : Throwable()
