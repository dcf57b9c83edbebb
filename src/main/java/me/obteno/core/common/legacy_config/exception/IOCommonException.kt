package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

/**
 * Message comes from errorBody and is null without one; reason is stored separately.
 */
class IOCommonException(
    val errorBody: ErrorBody? = null,
    val reason: String? = null,
) : RuntimeException(errorBody?.errorMessage)
