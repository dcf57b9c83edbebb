/*
 * Holds the screen's state, the comment input plus a loading flag, and builds the state the screen
 * starts from.
 */
package app.comment.ui

import androidx.compose.ui.text.input.TextFieldValue

data class ActivityScreenUiState(
    val commentInputUiState: CommentInputUiState,
    val isLoading: Boolean = false,
) {
    companion object {
        /**
         * Starts inactive and empty in Edit mode with no attachments, so canSubmit() stays false
         * until text or an attachment is added.
         */
        fun createInitialState(): ActivityScreenUiState {
            return ActivityScreenUiState(
                commentInputUiState = CommentInputUiState(
                    isActive = false,
                    isAttachMode = false,
                    input = TextFieldValue(""),
                    inputMode = CommentInputMode.Edit,
                    attachItems = emptyList()
                )
            )
        }
    }
}
