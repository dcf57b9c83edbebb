/*
 * Routes uncaught coroutine exceptions back into LeaveDateChangeViewModel. handleException starts
 * a new coroutine in the model's viewModelScope, and that coroutine runs
 * LeaveDateChangeViewModelCehClosure1x1 with the model and the exception.
 */
package me.obteno.io.feature.leave.reminder.datechange

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: LeaveDateChangeViewModel
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The context argument is ignored, so handling always runs in viewModelScope.
        model.viewModelScope.launch { LeaveDateChangeViewModelCehClosure1x1(model, exception).invoke(this) }
    }

}
