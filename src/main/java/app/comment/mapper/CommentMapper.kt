/*
 * Converts transcode records into attachment UI items: a TransDetail becomes a document or image
 * attachment with the id reused as its key, and a TransStatus becomes a video attachment whose
 * state follows the transcode status.
 */
package app.comment.mapper

import app.comment.ui.AttachItem.AttachDocument
import app.comment.ui.AttachItem.AttachImage2
import app.comment.ui.AttachItem.AttachVideo
import app.comment.ui.UploadState
import app.comment.ui.UploadState.Transcode
import me.obteno.core.common.legacy_config.Comment.TransCodeStatus.*
import transcode.TransDetail
import transcode.TransStatus
import util2.formatFileSize

fun TransDetail.toTransDetail(): AttachDocument = AttachDocument(
    id =this.id,
    size = this.size.formatFileSize(),
    width = this.width,
    height = this.height,
    streamingUrl = this.streamingUrl,
    state = UploadState.Idle,
    key = this.id
)
/**
 * streamingUrl is filled from the detail's streamingUrl.
 */
fun TransDetail.toTransSummary(): AttachImage2 = AttachImage2(
    id = this.id,
    streamingUrl = this.streamingUrl,
    state = UploadState.Idle,
    key = this.id
)

fun TransStatus.toTransStatusItem(): AttachVideo {
    val status = this.status
    return AttachVideo(
        id,
        title,
        thumbnailUrl,
        streamingUrl,
        downloadUrl,
        duration,
        when (status) {
            // Every status except COMPLETE, FAILED and ERROR included, wraps the raw status in
            // Transcode; with no else branch, the when must cover every value of the status type.
            INIT, FAILED, SUBMITTED, PROGRESSING, STATUS_UPDATE, INPUT_INFORMATION,ERROR,NEW_WARNING -> Transcode(
                this.status
            )

            COMPLETE -> UploadState.Idle
        },
        id
    )
}
