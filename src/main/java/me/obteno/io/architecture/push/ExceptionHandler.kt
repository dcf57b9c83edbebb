/*
 * Turns any uncaught coroutine failure in a scope carrying this element into a message event on
 * the view model's mutableThird.
 */
package me.obteno.io.architecture.push

import android.content.Context
import app.resources2.StringIds
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.obteno.io.architecture.kotlin.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.io.cps.R

class ExceptionHandler(key: CoroutineExceptionHandler.Key,
                       private val model: PushViewModel,
                       private val appContext: Context) :AbstractCoroutineContextElement(
    key
),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is not inspected, so every failure posts the same STATE_7 text.
        model.mutableThird.value = Event(appContext.getString(R.string.STATE_7))
    }
}
