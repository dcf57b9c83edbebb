package app.comment.input

import me.obteno.core.common.legacy_config.Comment.TransCodeStatus

/**
 * Upload lifecycle of a pending attachment.
 */
sealed interface UploadState {

    /**
     * Attachment selected but upload not started yet.
     */
    object Idle : UploadState

    /**
     * Upload in progress.
     */
    object Uploading : UploadState

    /**
     * Video transcoding status.
     */
    data class Transcode(val status: TransCodeStatus) : UploadState

    /**
     * Video encoding progress.
     */
    data class Encoding(val progress: String) : UploadState

    /**
     * Upload finished.
     */
    object Done : UploadState
}
