/*
 * Throwable subtype also implementing Metrics, exposing an errorBody that defaults to null.
 */
package me.obteno.core.common.legacy_config.exception.resign

import metrics.Metrics
import me.obteno.core.common.legacy_config.ErrorBody

class GroupInfoNotFoundException(val errorBody: ErrorBody? = null) :
  Throwable(), Metrics
