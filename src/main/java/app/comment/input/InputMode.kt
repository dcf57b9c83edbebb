/*
 * Distinguishes plain comment, reply to a named user, and attach modes.
 */
package app.comment.input

sealed class InputMode {
    object Comment : InputMode()
    data class Reply(val userName: String) : InputMode()
    object Attach : InputMode()
}
