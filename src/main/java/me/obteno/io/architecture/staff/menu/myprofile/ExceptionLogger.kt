/*
 * Coroutine context element that hands every exception reaching this handler to ApiLogger.
 */
package me.obteno.io.architecture.staff.menu.myprofile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.ApiLogger

/**
 * Only one value fits this parameter type, so the element always registers under the handler key.
 */
class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiLogger.log(exception)
    }
}
