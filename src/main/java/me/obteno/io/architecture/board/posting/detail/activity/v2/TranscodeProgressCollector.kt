/*
 * Collects transcode progress for one file and routes each value into the view model. The values
 * 101.0, -3.0, -2.0 and -1.0 start the upload, reset the file to Pending, reset it to Pending with
 * a reset toast, or remove it after a toast. Any other value is stored as progress text with one
 * decimal.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import app.comment.ui.UploadState
import me.obteno.io.cps.R

/**
 * Handles video transcode progress updates
 */
class TranscodeProgressCollector(
    private val model: BoardPostActivityViewModel,
    private val fileId: String,
    private val fileName: String
) : FlowCollector<Double> {
    /**
     * Each emitted value is handled in place, and fileId and fileName stay fixed for this
     * collector.
     */
    override suspend fun emit(value: Double) {
        handleTranscodeProgress(value)
    }

    // 101.0 and the negative values are status codes, any other value is progress
    suspend fun handleTranscodeProgress(progress: Double): Unit =
        when (progress) {
            // Cases match by exact Double equality, so 100.99 takes the progress branch.
            101.0 -> {
                model.startVideoUpload(fileId, fileName)
            }

            -3.0 -> {
                model.updateUploadState(fileId, UploadState.Pending)
            }

            -2.0 -> {
                model.eventChannel.emit(
                    BaseViewModel.UiEvent.ShowToast(
                        BaseViewModel.UiEvent.ToastParam.ResToastParam(R.string.uploadResetMessage)
                    )
                )
                model.updateUploadState(fileId, UploadState.Pending)
            }

            -1.0 -> {
                model.eventChannel.emit(
                    BaseViewModel.UiEvent.ShowToast(
                        BaseViewModel.UiEvent.ToastParam.ResToastParam(R.string.fileRemovedMessage)
                    )
                )
                model.removeUploadedFile(fileId)
            }

            else -> {
                // Update transcode progress
                val formattedProgress =
                    String.format(ClientConfig.locale, "%.1f", progress)
                // For example, 42.37 becomes "42.4", and the decimal separator follows
                // ClientConfig.locale.
                model.setVideoTranscodeResult(fileId, formattedProgress)
            }
        }
}
