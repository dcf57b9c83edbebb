/*
 * Extends Throwable and holds a required ErrorBody, so handlers must catch this type or Throwable.
 */
package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

class WifiListNotPassingException(
    val errorBody: ErrorBody,
) : Throwable()
