/*
 * Coroutine exception handler tied to an LGRActivity. Whenever it receives a failure, it first
 * hides the activity's loading view. It then maps an IOCommonException's reason to a toast or an
 * info call, and only logs every other throwable.
 */
package me.obteno.io.architecture.legoreport

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

class LGRActivityExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: LGRActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Runs before the type check, so it happens for every throwable.
        activity.hideLoading()
        // Only IOCommonException produces user feedback; any other throwable is logged after
        // hiding the loading view.
        if (exception is IOCommonException) {
            ShopLogger.instance.logDebugSentry("${exception.reason}")
            // Any reason other than the two named strings gets the generic location error toast.
            when (exception.reason) {
                "GPS_OFF" -> {
                    IOToast.makeFromResource(activity, R.string.gpsOffMessage)
                }
                "MOCK_LOCATION" -> {
                    invokeShowDefaultInfo(activity)
                }
                else -> {
                    IOToast.makeFromResource(activity, R.string.locationErrorMessage)
                }
            }
        } else {
            ShopLogger.instance.logDebugSentry(exception.toString())
        }
    }
}
