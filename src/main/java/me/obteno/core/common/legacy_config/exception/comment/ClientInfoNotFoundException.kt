/*
 * Throwable subtype whose ErrorBody constructor argument is not kept as a property.
 */
package me.obteno.core.common.legacy_config.exception.comment

import me.obteno.core.common.legacy_config.ErrorBody

class ClientInfoNotFoundException(
    errorBody: ErrorBody,
) : Throwable()
