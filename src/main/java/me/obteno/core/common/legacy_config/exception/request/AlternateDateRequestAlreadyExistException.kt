/*
 * Throwable subtype whose public errorBody property defaults to null when omitted.
 */
package me.obteno.core.common.legacy_config.exception.request

import me.obteno.core.common.legacy_config.ErrorBody

class AlternateDateRequestAlreadyExistException(val errorBody: ErrorBody? = null) :
    Throwable()
