package app.board2

import app.mapper2.HistoryInfoMapper
import mapper.CommentInfoMapper
import me.obteno.data.network.model.comment.ActiveCommentInfoDto

/**
 * Maps one entry of the activity list: a history entry to [BoardPostHistoryEntity], a comment to
 * [CommentEntity]. An entry carrying neither gives null.
 */
object ActiveCommentMapper {

    fun toEntity(dto: ActiveCommentInfoDto): ActivityResponse? {
        dto.history?.let { return HistoryInfoMapper().toHistoryModel(it) }
        dto.comment?.let { return CommentInfoMapper.map(it) }
        return null
    }
}
