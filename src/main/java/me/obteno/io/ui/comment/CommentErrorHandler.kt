/*
 * Turns any exception reaching a coroutine that carries this handler into UI events for a
 * CommentViewModel. The work is relaunched in the view model's scope so that the eventFlow
 * emissions run inside a coroutine.
 */
package me.obteno.io.ui.comment

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import me.obteno.io.ui.base.BaseViewModel.UiEvent.ToastParam
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Registered under the key given to the constructor, which is the key the coroutine context uses
 * to find its exception handler.
 */
class CommentErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: CommentViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.viewModelScope.launch {
            // The progress indicator is dismissed first for every exception, so it closes even
            // when no toast follows.
            viewModel.eventFlow.emit(UiEvent.DismissProgress)
            ShopLogger.instance.logTaggedDebug(
                    "CoroutineExceptionHandler",
                    "throwable : $exception"
            )

            // Only IOCommonException gets the error toast; any other exception is only logged.
            if (exception is IOCommonException) {
                viewModel.eventFlow.emit(
                        UiEvent.ShowToast(
                                ToastParam.ResToastParam(R.string.ioErrorMessage)
                        )
                )
            }
        }
    }

}
