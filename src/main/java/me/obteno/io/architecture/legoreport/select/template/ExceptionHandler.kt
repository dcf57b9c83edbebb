/*
 * Reacts to failures in the template-select view model's coroutines, but only for
 * IOCommonException. It logs the exception's reason and matches it against four known strings.
 * Each case starts a new coroutine in viewModelScope that first sets mutableFourth to
 * Event(false), then either emits a UiEvent or puts a localized error string into mutableThird.
 * Any other Throwable is dropped without logging or UI change.
 */
package me.obteno.io.architecture.legoreport.select.template

import androidx.lifecycle.viewModelScope
import app.resources2.StringIds
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.architecture.kotlin.Event
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * Turns an [IOCommonException] raised in the view model's coroutines into a UI event or error message.
 */
class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val model: LGRTemplateSelectViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * The failed coroutine's context is not used; the follow-up work is launched in the model's
     * viewModelScope instead.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is IOCommonException) {
            // Logged before matching, so every handled reason reaches the log, including ones that
            // fall to the else branch.
            ShopLogger.instance.logDebugSentry(exception.reason.toString())
            when (exception.reason) {
                "PERMISSION_DENY" -> {
                    // Every branch keeps the same order: mutableFourth is reset first, then the
                    // event or message is set.
                    model.viewModelScope.launch {
                        model.mutableFourth.value = Event(false)
                        model._uiEvent.value = LGRTemplateSelectViewModel.UiEvent.CheckPermission
                    }
                }

                "WIFI_SCANNING_FAILED" -> {
                    model.viewModelScope.launch {
                        model.mutableFourth.value = Event(false)
                        model._uiEvent.value = LGRTemplateSelectViewModel.UiEvent.ShowWifiScanningDialog
                    }
                }

                "GPS_OFF" -> {
                    model.viewModelScope.launch {
                        model.mutableFourth.value = Event(false)
                        // GPS off is reported as a text message through mutableThird, not as a
                        // dialog event like the permission, Wi-Fi and mock-location cases.
                        model.mutableThird.value = Event(model.wrappedContext.getString(R.string.gpsOffError))
                    }
                }

                "MOCK_LOCATION" -> {
                    model.viewModelScope.launch {
                        model.mutableFourth.value = Event(false)
                        model._uiEvent.value = LGRTemplateSelectViewModel.UiEvent.ShowFakeGPSDialog
                    }
                }

                // Unknown or missing reason
                else -> {
                    // Any reason not matched above, such as "TIMEOUT", ends here with the generic
                    // error string.
                    model.viewModelScope.launch {
                        model.mutableFourth.value = Event(false)
                        model.mutableThird.value = Event(model.wrappedContext.getString(R.string.genericError))
                    }
                }
            }
        }

    }
}
