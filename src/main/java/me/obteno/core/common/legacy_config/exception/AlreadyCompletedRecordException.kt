/*
 * Unchecked exception that carries a required ErrorBody and has no message of its own.
 */
package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

class AlreadyCompletedRecordException(
    val errorBody: ErrorBody,
) : RuntimeException()
