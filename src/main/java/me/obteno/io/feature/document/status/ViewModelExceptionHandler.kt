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
     * Every failure first resets the UI to Idle, so a spinner shown while loading never stays
     * stuck.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        ShopLogger.instance.logDebugMessage(throwable.toString())
        // The handler is not a suspend function, so the emits run in a new coroutine on
        // viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.mutableUiState.emit(BaseViewModel.UiState.Idle)
            if (throwable is IOCommonException) {
                // Only this error code maps to an effect; other codes and non-IOCommonException
                // errors are logged and dropped.
                when (throwable.errorBody?.errorCode) {
                    "NOT_ALLOWED_DOCUMENT_INFO" -> {
                        viewModel.mutableEffect.emit(DocumentStatusViewModel.Effect.ShowDocumentPermissionDeny)
                    }
                }
            }
        }
    }
}
