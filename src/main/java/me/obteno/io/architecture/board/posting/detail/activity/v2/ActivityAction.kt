/*
 * Serializable set of actions: none, show the keyboard, or reply to or modify a comment by its id.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import java.io.Serializable

sealed interface ActivityAction: Serializable {
	object NoAction: ActivityAction
	object ShowKeyBoard: ActivityAction
	data class Reply(val commentId: String): ActivityAction
	data class ModifyComment(val commentId: String): ActivityAction
}
