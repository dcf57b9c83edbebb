/*
 * Turns a CommentUiState into an active, non-attach input state, merging its attachments into one
 * list and carrying over its comment text.
 */
package app.comment.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import comment.ui.state.CommentUiState

/**
 * Builds a [CommentInputUiState] from the [CommentUiState].
 * The cursor is placed at the end of the current comment text.
 */
fun CommentUiState.create(
    inputMode: InputMode,
): CommentInputUiState {

    // The list order is images, then documents, then the single video if one is set; a null list
    // adds nothing.
    val attachItems = ArrayList<CommentAttachment>()
    attachItems.addAll(this.attachImages ?: emptyList())
    attachItems.addAll(this.attachDocs ?: emptyList())
    this.attachVideo?.let { attachItems.add(it) }

    // A null comment gives empty text, and the collapsed selection at the text length puts the
    // cursor at the end, for example offset 5 for "hello".
    val currentInput = TextFieldValue(
        annotatedString = this.comment ?: AnnotatedString(""),
        selection = TextRange(this.comment?.text?.length ?: 0),
    )

    return CommentInputUiState(
        isActive = true,
        isAttachMode = false,
        input = currentInput,
        inputMode = inputMode,
        attachItems = attachItems,
    )
}
