/*
 * Handles exceptions that escape the fragment's coroutines. It hides the activity's loading
 * indicator for every exception, then, only for IOCommonException, logs the reason and reacts to
 * it. GPS_OFF shows a location toast, MOCK_LOCATION opens the fragment's notice dialog, and any
 * other reason shows the common error toast. Exceptions of other types produce no message.
 */
package me.obteno.io.architecture.legoreport.detail

import app.resources2.StringIds
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.ui.util.IOToast
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * The key passed in is what lets the coroutine context find this element as its exception handler.
 */
class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val fragment: LGRDetailFragment):
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.baseActivity.hideLoading()

        if (exception is IOCommonException) {
            ShopLogger.instance.logDebugSentry(exception.reason.toString())

            when (exception.reason) {
                "GPS_OFF" -> {
                    IOToast.makeFromResource(
                        fragment.requireContext(),
                        R.string.gpsOffMessage,
                    )
                    return
                }
                "MOCK_LOCATION" -> {
                    fragment.showNoticeDialog()
                    return
                }
                else -> {
                    IOToast.makeFromResource(
                        fragment.requireContext(),
                        R.string.commonErrorMessage,
                    )
                }
            }
        }
    }
}
