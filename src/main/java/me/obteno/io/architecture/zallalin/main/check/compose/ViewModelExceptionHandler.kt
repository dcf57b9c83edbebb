/*
 * Coroutine exception handler for RetryLocationMapCardViewModel that logs the exception text as a
 * debug message, hides the progress indicator and shows the unexpected-error toast. Both branches
 * of the type check show the same toast.
 */
package me.obteno.io.architecture.zallalin.main.check.compose

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.IOCommonException
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

class ViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: RetryLocationMapCardViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ShopLogger.instance.logDebugMessage(exception.toString())
        // Dismissed before the toast, so a failed load does not leave progress showing.
        viewModel.dismissProgress()
        when (exception) {
            is IOCommonException -> {
                viewModel.showToast(R.string.ERROR_UNEXPECTED)
            }
            else -> {
                viewModel.showToast(R.string.ERROR_UNEXPECTED)
            }
        }
    }
    
}
