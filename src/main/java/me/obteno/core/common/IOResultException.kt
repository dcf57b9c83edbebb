/*
 * Exception pairing a status code with an error body; its message falls back to "Unknown error".
 */
package me.obteno.core.common

import me.obteno.core.common.legacy_config.ErrorBody

data class IOResultException(
    val statusCode: String?,
    val errorBody: ErrorBody?,
    override val cause: Throwable? = null
) :
    Exception(errorBody?.errorMessage ?: "Unknown error", cause)
