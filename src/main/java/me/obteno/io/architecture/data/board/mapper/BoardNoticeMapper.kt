/*
 * Builds a BoardNotice by passing id and ticket straight through and delegating the writer and the
 * content to UserMapper and ContentMapper, in constructor order.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardNoticeEntity
import me.obteno.io.architecture.data.board.BoardNotice
import me.obteno.io.architecture.data.common.mapper.ContentMapper
import me.obteno.io.architecture.data.user.mapper.UserMapper

class BoardNoticeMapper {
    fun toBoardNotice(entity: BoardNoticeEntity) =
        BoardNotice(
            entity.contentsId,
            entity.ticket,
            UserMapper().toUser(entity.writerInfo),
            ContentMapper().toContent(entity.contentsInfo)
        )
}
