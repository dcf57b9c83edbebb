/*
 * Throwable subtype also implementing Metrics, with a public errorBody defaulting to null.
 */
package me.obteno.core.common.legacy_config.exception.resign

import metrics.Metrics
import me.obteno.core.common.legacy_config.ErrorBody

class UserEmailDuplicateException(val errorBody: ErrorBody? = null) :
    Throwable(), Metrics
