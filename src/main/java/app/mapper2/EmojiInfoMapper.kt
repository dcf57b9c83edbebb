/*
 * Maps one user's emoji reaction into an EmojiUserEntity, converting the user through
 * UserInfoMapper and copying the emoji and time.
 */
package app.mapper2

import app.mapper.UserInfoMapper
import app.model2.EmojiUserEntity
import me.obteno.data.network.model.FrContentsEmojiResponse

class EmojiInfoMapper {
    fun toEmojiInfoModel(value: FrContentsEmojiResponse.Info): EmojiUserEntity {
        return EmojiUserEntity(
            userInfo = UserInfoMapper().toDomain(value.userInfo),
            emoji = value.emoji,
            regDt = value.regDt
        )
    }
}
