/*
 * Lists the states an attachment's upload can be in; only Idle and Transcode let a comment be
 * sent.
 */
package app.comment.ui

import me.obteno.core.common.legacy_config.Comment.TransCodeStatus

/** 업로드 상태 */
sealed interface UploadState {
    object Pending : UploadState
    data class Transcode(val status: TransCodeStatus) : UploadState
    data class Encoding(val progress: String) : UploadState
    object Failed : UploadState
    object Idle : UploadState
}
