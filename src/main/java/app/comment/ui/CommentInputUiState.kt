/*
 * Holds the comment input's state and decides from it whether a comment can be sent.
 */
package app.comment.ui

import androidx.compose.ui.text.input.TextFieldValue

data class CommentInputUiState(
    val isActive: Boolean,
    val isAttachMode: Boolean,
    val input: TextFieldValue,
    val inputMode: CommentInputMode,
    val attachItems: List<AttachItem>,
) {
    fun canSubmit(): Boolean {
        // Needs non-blank text or at least one attachment, e.g. blank text with one Idle image
        // passes.
        return (input.text.isNotBlank() || attachItems.isNotEmpty()) && allAttachmentsReady()
    }

    fun allAttachmentsReady(): Boolean {
        // Only Transcode and Idle count as ready; an empty list counts as ready.
        return attachItems.all { item ->
            item.state !is UploadState.Pending &&
                    item.state !is UploadState.Failed &&
                    item.state !is UploadState.Encoding
        }
    }
}
