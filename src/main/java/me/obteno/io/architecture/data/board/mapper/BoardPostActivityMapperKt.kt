/*
 * Converts an ActivityResponse into a BoardPostActivity by branching on its concrete type. History
 * entries reuse BoardPostHistoryMapper. Comment entries are built inline: their dates are
 * formatted as strings, and their attachments are split into images, documents and one video.
 */
@file:JvmName("BoardPostActivityMapperKt")

package me.obteno.io.architecture.data.board.mapper

import app.board2.ActivityResponse
import app.board2.BoardPostHistoryEntity
import app.board2.CommentEntity
import mapper.toTransDetail
import mapper.toTransStatusItem
import mapper.toReplyUiState
import mapper.toTransSummary
import app.util.format
import me.obteno.core.common.legacy_config.Comment.AttachType
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.data.board.BoardPostActivity
import me.obteno.io.architecture.data.board.BoardPostComment
import me.obteno.io.data.G

/**
 * With no else branch, this when expression compiles only because ActivityResponse's subtypes are
 * exactly these two cases.
 */
fun ActivityResponse.toBoardPostActivityModel() : BoardPostActivity {
    return when (this) {
        is BoardPostHistoryEntity -> {
            // activeDt takes regDt as it is, while the comment branch formats its regDt first.
            BoardPostActivity(
                activeType = G.BOARD.ActiveType.HISTORY,
                activeDt = this.regDt,
                history = BoardPostHistoryMapper().toBoardPostHistory(this)
            )
        }

        is CommentEntity -> {
            // Attachments are split by comparing attachType with an AttachType constant name. A
            // file matching neither IMAGE nor DOCUMENT is dropped, and a null attachFiles leaves
            // both lists null. Only the first video is kept, so with three videos two are dropped.
            BoardPostActivity(
                activeType = G.BOARD.ActiveType.COMMENT,
                activeDt = this.regDt.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
                comment = BoardPostComment(
                    commentId = this.commentId,
                    userInfo = this.regUser,
                    comment = this.comment,
                    regDt = this.regDt.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
                    attachImages = this.attachFiles
                        ?.filter { it.attachType == AttachType.IMAGE.name }
                        ?.map { it.toTransSummary() },
                    attachDocs = this.attachFiles
                        ?.filter { it.attachType == AttachType.DOCUMENT.name }
                        ?.map { it.toTransDetail() },
                    attachVideo = this.attachVideos?.firstOrNull()?.toTransStatusItem(),
                    parentCommentInfo = this.parentCommentInfo?.toReplyUiState(),
                    modDt = this.modDt?.let {
                        // A null modDt stays null, so an unedited comment has no modification
                        // date.
                        it.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
                    }

                )
            )
        }
    }
}
