/*
 * Turns uncaught coroutine failures into UI feedback for the board post view model: progress is
 * dismissed, the throwable is logged, and a generic error toast is shown.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * Error handler for Coroutine
 */
class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: BoardPostActivityViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        // handleException is not a suspending function, so the emits run in a coroutine launched
        // in the view model scope, in the order shown.
        model.viewModelScope.launch {
            model.eventChannel.emit(BaseViewModel.UiEvent.DismissProgress)
            ShopLogger.logTaggedDebug("CoroutineExceptionHandler", "throwable : $e")
            model.eventChannel.emit(BaseViewModel.UiEvent.ShowToast(BaseViewModel.UiEvent.ToastParam.ResToastParam(R.string.genericErrorMessage)))
        }
    }
}
