/*
 * Throwable that also implements Metrics; its public errorBody stays null unless given.
 */
package me.obteno.core.common.legacy_config.exception.resign

import metrics.Metrics
import me.obteno.core.common.legacy_config.ErrorBody

class UserPhoneNumberInvalidException(val errorBody: ErrorBody? = null) :
    Throwable(), Metrics
