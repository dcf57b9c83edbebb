/*
 * Extends Throwable rather than Exception, so catching Exception will not intercept it.
 */
package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

class DuplicatedPasswordException(
    body: ErrorBody? = null,
) : Throwable()
