/*
 * Carries one board post comment: author, optional text, registration and modification times,
 * optional image and document lists, at most one video, and reply context.
 */
package me.obteno.io.architecture.data.board

import app.comment.ui.AttachItem
import app.comment.ui.ReplyUiState
import java.io.Serializable
import me.obteno.io.shared.user.User

data class BoardPostComment(
    var commentId: String,
    var userInfo: User,
    var comment: String? = null,
    var regDt: String,
    var modDt: String? = null,
    var attachImages: List<AttachItem.Image>? = null,
    var attachDocs: List<AttachItem.Document>? = null,
    var attachVideo: AttachItem.Video? = null,
    var parentCommentInfo: ReplyUiState? = null
) : Serializable
