/*
 * Coroutine exception handler for the overtime request flow that resets mutableFourth to
 * Event(false) and posts a localized request-failed error.
 */
package me.obteno.io.architecture.ot.request

import android.content.Context
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: OTRequestViewModel,
    private val appContext: Context,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.mutableFourth.value = Event(false)
        // The exception and coroutine context are ignored, so every failure yields the same
        // message.
        model.errorMessage.value = Event(
            appContext.getString(R.string.requestFailed),
        )
    }
}
