package app.comment.ui

import app.board2.CommentEntity
import app.util.format
import mapper.toMentionAnnotatedString
import mapper.toReplyUiState
import mapper.toTransDetail
import mapper.toTransStatusItem
import mapper.toTransSummary
import me.obteno.core.common.legacy_config.Comment.AttachType
import me.obteno.core.common.utils.DateTimePrintFormat

/**
 * A comment as the comment list shows it: mentions in color, images and documents apart, and only
 * the first video kept.
 */
fun CommentEntity.toCommentUiState(): CommentUiState = CommentUiState(
    commentId = commentId,
    user = regUser.toCommentUserUiState(),
    reply = parentCommentInfo?.toReplyUiState(),
    comment = comment.toMentionAnnotatedString(),
    attachImages = attachFiles?.filter { it.attachType == AttachType.IMAGE.name }?.map { it.toTransSummary() },
    attachVideo = attachVideos?.firstOrNull()?.toTransStatusItem(),
    attachDocs = attachFiles?.filter { it.attachType == AttachType.DOCUMENT.name }?.map { it.toTransDetail() },
    date = regDt.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
    dateTime = regDt,
    isModified = modDt != null,
    clientLocale = clientLocale,
    inputMode = CommentInputMode.Edit,
)
