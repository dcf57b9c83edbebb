/*
 * Maps a notice into a BoardNoticeEntity, converting the writer through UserInfoMapper and the
 * body through ContentsInfoMapper while copying contentsId and ticket. Both nested parts are
 * mapped without a null check.
 */
package app.mapper2

import app.board2.BoardNoticeEntity
import app.mapper.UserInfoMapper
import me.obteno.data.network.model.Notice

class NoticeMapper {

    fun toNoticeModel(value: Notice): BoardNoticeEntity {
        return BoardNoticeEntity(
            contentsId = value.contentsId,
            ticket =  value.ticket,
            writerInfo = UserInfoMapper().toDomain(value.writerInfo),
            contentsInfo = ContentsInfoMapper().toContentsModel(value.contentsInfo)
        )
    }

}
