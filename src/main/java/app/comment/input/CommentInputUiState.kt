/*
 * Holds the comment input's state and derives from its attachments whether a submit is allowed.
 */
package app.comment.input

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Immutable UI state for CommentInput.
 */
data class CommentInputUiState(
    val isActive: Boolean,
    val isAttachMode: Boolean,
    val input: TextFieldValue,
    val inputMode: InputMode,
    val attachItems: List<CommentAttachment>,
) {
    /**
     * Only Idle, Uploading or Encoding block readiness; Transcode and Done count as ready, and an
     * empty list is ready.
     */
    val allAttachmentsReady: Boolean
        get() = attachItems.none {
            it.state == UploadState.Idle ||
            it.state == UploadState.Uploading ||
            it.state is UploadState.Encoding
        }

    /**
     * Blank text with one Done image gives true, while blank text with no attachments gives false.
     */
    val canSubmit: Boolean
        get() = (input.text.isNotBlank() || attachItems.isNotEmpty()) && allAttachmentsReady
}
