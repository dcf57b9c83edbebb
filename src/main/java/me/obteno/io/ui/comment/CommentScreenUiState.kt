/*
 * Wraps the comment input state in a screen-level state object. createDefault starts with nothing
 * loading or sending, an empty text field, Attach2 input mode and no attachments.
 */
package me.obteno.io.ui.comment

import androidx.compose.ui.text.input.TextFieldValue
import app.comment.input.CommentInputUiState
import app.comment.input.InputMode

data class CommentScreenUiState(
    val commentInputUiState: CommentInputUiState
) {
    companion object {
        fun createDefault() = CommentScreenUiState(
            commentInputUiState = CommentInputUiState(
                isLoading = false,
                isSending = false,
                commentTextFieldValue = TextFieldValue(),
                inputMode = InputMode.Attach2,
                attachments = emptyList()
            )
        )
    }
}
