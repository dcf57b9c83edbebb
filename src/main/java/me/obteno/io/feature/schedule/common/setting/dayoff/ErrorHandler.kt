/*
 * Handles uncaught coroutine exceptions for the day-off settings view model. It logs the
 * exception's toString() at debug level, then has the model emit the generic error-message toast.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

class ErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: DayOffTypeSettingViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ShopLogger.instance.logDebugMessage(exception.toString())
        model.emitToastEvent(R.string.errorMessage)
    }
}
