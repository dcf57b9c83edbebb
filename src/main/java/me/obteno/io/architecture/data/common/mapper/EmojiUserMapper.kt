/*
 * Maps an emoji-user entity to an EmojiUser, converting the nested user info with UserMapper and
 * copying the emoji and registration time.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.EmojiUserEntity
import me.obteno.io.architecture.data.common.EmojiUser
import me.obteno.io.architecture.data.user.mapper.UserMapper

class EmojiUserMapper {

    fun toEmojiUser(entity: EmojiUserEntity): EmojiUser {
        return EmojiUser(
                UserMapper().toUser(entity.userInfo),
                entity.emoji,
                entity.regDt
        )
    }
}
