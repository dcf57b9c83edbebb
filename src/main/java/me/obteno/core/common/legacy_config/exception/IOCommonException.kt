package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

/**
 * Message comes from errorBody unless given, and is null without either; reason is stored separately.
 */
class IOCommonException(
    val errorBody: ErrorBody? = null,
    val reason: String? = null,
    message: String? = errorBody?.errorMessage,
) : RuntimeException(message)
