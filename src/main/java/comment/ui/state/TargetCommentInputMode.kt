/*
 * Pairs an optional target comment id with an input mode, defaulting to Attach.
 */
package comment.ui.state

import app.comment.input.InputMode

data class TargetCommentInputMode(
    val commentId: String? = null,
    val inputMode: InputMode = InputMode.Attach,
)
