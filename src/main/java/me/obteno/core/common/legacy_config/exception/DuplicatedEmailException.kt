/*
 * Extends Throwable rather than Exception, so catch (e: Exception) does not intercept it.
 */
package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

class DuplicatedEmailException(
    body: ErrorBody? = null,
) : Throwable()
