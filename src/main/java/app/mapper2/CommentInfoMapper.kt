/*
 * Maps one comment response into a BoardPostCommentEntity, passing the author through
 * UserInfoMapper and copying text, image path, isAt flag and registration time unchanged;
 * ContentsActiveMapper calls it for activity entries that carry a comment.
 */
package app.mapper2

import app.mapper.UserInfoMapper
import me.obteno.data.network.model.FrCommentResponse
import me.obteno.domain.entity.board.BoardPostCommentEntity

class CommentInfoMapper {

    fun toCommentEntity(commentInfo: FrCommentResponse.Info): BoardPostCommentEntity {
        return BoardPostCommentEntity(
            commentId = commentInfo.commentId,
            userInfo = UserInfoMapper().toDomain(commentInfo.userInfo),
            comment = commentInfo.comment,
            imgPath = commentInfo.imgPath,
            isAt = commentInfo.isAt,
            regDt = commentInfo.regDt
        )
    }
}
