/*
 * Sends each progress Double to exactly one view-model action. Four exact values trigger an
 * upload, a toast plus a state change, or a plain reset to Idle. Any other value is formatted and
 * passed on for the video.
 */
package me.obteno.io.ui.comment

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import me.obteno.io.ui.base.BaseViewModel.UiEvent.ToastParam
import app.resources2.StringIds
import app.comment.input.UploadState
import me.obteno.io.cps.R

/**
 * Handles the transcoding progress values of the video [videoId].
 */
class TranscodeProgressCollector(
        private val viewModel: CommentViewModel,
        private val videoId: String,
        private val path: String
) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        // Matching uses exact Double equality, so a value such as 100.9 or -2.5 falls through to
        // the formatting branch.
        when (value) {
            101.0 -> viewModel.uploadVideoAttachmentById(videoId, path)
            -2.0 -> {
                viewModel.eventFlow.emit(UiEvent.ShowToast(ToastParam.ResToastParam(R.string.transcodeFailedMessage)))
                viewModel.updateUploadState(videoId, UploadState.Idle)
            }
            -1.0 -> {
                viewModel.eventFlow.emit(UiEvent.ShowToast(ToastParam.ResToastParam(R.string.videoUnsupportedMessage)))
                viewModel.deleteUploadedFileById(videoId)
            }
            -3.0 -> viewModel.updateUploadState(videoId, UploadState.Idle)
            else -> {
                // Rounds to one decimal with ClientConfig.locale's separator. For example, 37.26
                // becomes "37.3", or "37,3" in a locale that uses a decimal comma.
                viewModel.setVideoThumbnailById(videoId, String.format(ClientConfig.locale, "%.1f", value))
            }
        }
    }
}
