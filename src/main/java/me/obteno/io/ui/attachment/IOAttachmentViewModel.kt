package me.obteno.io.ui.attachment

import androidx.lifecycle.viewModelScope

import app.comment.input.UploadState
import app.resources2.StringIds

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.cps.R

class IOAttachmentViewModel : BaseViewModel() {

    class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: IOAttachmentViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        /**
         * Errors are turned into UI events on viewModelScope because this runs outside any
         * coroutine that could emit.
         */
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            viewModel.viewModelScope.launch {
                // Progress is dismissed first so the dialog never stays open after a failure.
                viewModel._eventFlow.emit(UiEvent.DismissProgress)
                ShopLogger.instance.logTaggedDebug("CoroutineExceptionHandler", "throwable : $throwable")

                // Only IOCommonException gets a toast; other errors are just logged.
                if (throwable is IOCommonException) {
                    viewModel._eventFlow.emit(
                        UiEvent.ShowToast(
                            UiEvent.ToastParam.ResToastParam(R.string.exceptionMessage)
                        )
                    )
                }
            }
        }
    }

    class TranscodeProgressCollector(
        private val viewModel: IOAttachmentViewModel,
        private val fileId: String,
        private val filePath: String,
        private val onPictureAttachSuccess: (String) -> Unit,
    ) : FlowCollector<Double> {
        // 101.0 and the negative values are status codes; any other value is formatted as progress.
        override suspend fun emit(value: Double) {
            // 101.0 means transcoding finished, so the upload starts with the transcoded file.
            if (value == 101.0)
            {
                viewModel.invokeUploadVideo(
                    videoId = fileId,
                    filePath = filePath,
                    onPictureAttachSuccess
                )
            } else if (value == -3.0)
            {
                // -3.0 resets the item to Idle without any message.
                viewModel.invokeUpdateVideoState(fileId, UploadState.Idle)
            } else if (value == -2.0)
            {
                viewModel._eventFlow.emit(
                    UiEvent.ShowToast(
                        UiEvent.ToastParam.ResToastParam(
                            R.string.transcodeStoppedMessage
                        )
                    )
                )
                viewModel.invokeUpdateVideoState(fileId, UploadState.Idle)
            } else if (value == -1.0)
            {
                viewModel._eventFlow.emit(
                    UiEvent.ShowToast(
                        UiEvent.ToastParam.ResToastParam(
                            R.string.fileRemovedMessage
                        )
                    )
                )
                viewModel.invokeDeleteFileById(fileId)
            } else
            {
                // Every other value is marked as an error, with the value formatted to one decimal
                // in the app locale, e.g. 42.25 gives "42.3".
                val msg = String.format(ClientConfig.locale, "%.1f", value)
                viewModel.invokeMarkVideoError(fileId, msg)
            }
        }
    }
}
