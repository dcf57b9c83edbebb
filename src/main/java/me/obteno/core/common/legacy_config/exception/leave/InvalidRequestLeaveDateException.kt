/*
 * Throwable subtype exposing an optional errorBody property, null unless supplied at construction.
 */
package me.obteno.core.common.legacy_config.exception.leave

import me.obteno.core.common.legacy_config.ErrorBody

class InvalidRequestLeaveDateException(val errorBody: ErrorBody? = null) :
    Throwable()
