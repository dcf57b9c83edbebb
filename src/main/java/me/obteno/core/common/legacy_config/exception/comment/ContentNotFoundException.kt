/*
 * Throwable subtype; its ErrorBody parameter is accepted but stored in no property.
 */
package me.obteno.core.common.legacy_config.exception.comment

import me.obteno.core.common.legacy_config.ErrorBody

class ContentNotFoundException(
    errorBody: ErrorBody,
) : Throwable()
