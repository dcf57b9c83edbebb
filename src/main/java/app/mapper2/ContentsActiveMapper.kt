/*
 * Turns one post activity response into a BoardPostActivityEntity: type and time are copied, and
 * the optional history and comment parts are mapped only when present, otherwise staying null.
 */
package app.mapper2

import app.board2.BoardPostActivityEntity
import me.obteno.data.network.model.FrContentsActiveResponse

class ContentsActiveMapper {
    fun toContentsActiveModel(value: FrContentsActiveResponse.Info): BoardPostActivityEntity {
        return BoardPostActivityEntity(
            activeType = value.activeType,
            activeDt = value.activeDt,
            history = value.history?.let { HistoryInfoMapper().toHistoryModel(it) },
            comment = value.comment?.let { CommentInfoMapper().toCommentEntity(it) }
        )
    }
}
