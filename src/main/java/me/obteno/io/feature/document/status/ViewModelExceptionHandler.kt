/*
 * Handles uncaught coroutine failures for the document status view model. It logs the error, then,
 * on the view model scope, dismisses progress and turns a not-allowed error code into a
 * permission-denied effect.
 */
package me.obteno.io.feature.document.status

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.ui.base.BaseViewModel
import unnamed.ShopLogger

class ViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: DocumentStatusViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Every failure first dismisses the progress, so a spinner shown while loading never stays
     * stuck.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        ShopLogger.instance.logDebugMessage(throwable.toString())
        // A new coroutine is launched because handleException is not a suspend function, while
        // emitting to the flows suspends.
        viewModel.viewModelScope.launch {
            viewModel.uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            if (throwable is IOCommonException) {
                // Other error codes, a missing error body and other exception types are only
                // logged and dismiss the progress.
                when (throwable.errorBody?.errorCode) {
                    "NOT_ALLOWED_DOCUMENT_INFO" -> {
                        viewModel.mutableEffects.emit(DocumentStatusViewModel.Effect.ShowDocumentPermissionDeny)
                    }
                }
            }
        }
    }
}
