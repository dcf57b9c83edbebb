/*
 * Unchecked data-class exception whose message is the ErrorBody's errorMessage, or null when no
 * body is given.
 */
package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

data class DuplicatedEmailExceptionV2(
    val clientName: String?,
    val errorBody: ErrorBody? = null,
) : RuntimeException(errorBody?.errorMessage)
