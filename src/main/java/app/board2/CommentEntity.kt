package app.board2

import me.obteno.data.network.model.comment.CommentFileInfoDto
import me.obteno.data.network.model.comment.CommentVideoInfoDto
import me.obteno.data.network.model.comment.ParentCommentInfo
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * One comment of a post: its writer, text (mentions in the "@[[userName||~userId:userId]]" form),
 * attached files and videos, the comment it answers, and the client locale it was written in.
 * modDt is null for a comment never modified.
 */
data class CommentEntity(
    val commentId: String,
    val regUser: User,
    val comment: String?,
    val regDt: DateTime,
    val modDt: DateTime?,
    val attachFiles: List<CommentFileInfoDto>?,
    val attachVideos: List<CommentVideoInfoDto>?,
    val parentCommentInfo: ParentCommentInfo?,
    val clientLocale: String
) : ActivityResponse
