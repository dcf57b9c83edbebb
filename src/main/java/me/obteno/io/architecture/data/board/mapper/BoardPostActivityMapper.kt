/*
 * Turns an activity entity into a BoardPostActivity. Its activeType string must name an
 * ActiveType, and it maps history and comment only when they are present.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardPostActivityEntity
import me.obteno.io.architecture.data.board.BoardPostActivity
import me.obteno.io.data.G.BOARD.ActiveType

class BoardPostActivityMapper {
    fun toBoardPostActivity(entity: BoardPostActivityEntity) =
        BoardPostActivity(
            ActiveType.valueOf(entity.activeType),
            entity.activeDt,
            entity.history?.let { BoardPostHistoryMapper().toBoardPostHistory(it) },
            entity.comment?.let { BoardPostCommentMapper().toBoardPostComment(it) }
        )
}
