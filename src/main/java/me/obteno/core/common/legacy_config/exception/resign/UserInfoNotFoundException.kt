/*
 * Throwable that also implements Metrics; errorBody is public and null unless given.
 */
package me.obteno.core.common.legacy_config.exception.resign

import metrics.Metrics
import me.obteno.core.common.legacy_config.ErrorBody

class UserInfoNotFoundException(val errorBody: ErrorBody? = null) :
  Throwable(), Metrics
