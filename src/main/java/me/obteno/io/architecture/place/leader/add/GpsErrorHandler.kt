/*
 * Acts as a coroutine exception handler for the place leader screen. It clears the detail loading
 * flag and posts an error message, taken from the view model's wrapped context, to the loading
 * LiveData.
 */
package me.obteno.io.architecture.place.leader.add

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.resources2.StringIds
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.cps.R

/**
 * Coroutines find this element through its key, so the caller must pass
 * CoroutineExceptionHandler.Key for it to handle anything.
 */
class GpsErrorHandler(key: CoroutineExceptionHandler.Key, private val model: PlaceLeaderAddViewModel) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This runs first, so the indicator stops for every exception type.
        model.getWorkplaceDetailLoadingLive().value = Event(false)
        // Only an IOCommonException whose reason is GPS_OFF or PERMISSION_DENY gets the location
        // message; every other reason or exception gets the request-failed one.
        when (exception) {
            is IOCommonException ->
                when (exception.reason) {
                    "GPS_OFF",
                    "PERMISSION_DENY" ->
                        model.getLoadingLive().value =
                            Event(model.wrappedContext.getString(R.string.errorLocationUnavailable))
                    else -> {
                        model.getLoadingLive().value =
                            Event(model.wrappedContext.getString(R.string.errorRequestFailed))
                    }
                }
            else -> {
                model.getLoadingLive().value =
                    Event(model.wrappedContext.getString(R.string.errorRequestFailed))
            }
        }
    }
}
