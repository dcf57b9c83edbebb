/*
 * Builds a BoardPostComment from id, mapped user, text and regDt only; regDt is not reformatted
 * and the attachment and reply fields keep their defaults.
 */
package me.obteno.io.architecture.data.board.mapper

import me.obteno.domain.entity.board.BoardPostCommentEntity
import me.obteno.io.architecture.data.board.BoardPostComment
import me.obteno.io.architecture.data.user.mapper.UserMapper

class BoardPostCommentMapper {
    fun toBoardPostComment(entity: BoardPostCommentEntity) =
        BoardPostComment(
            entity.commentId,
            UserMapper().toUser(entity.userInfo),
            entity.comment,
            entity.regDt,
        )
}
