/*
 * Builds an EmojiEmpathy model from its entity, passing each emoji to EmojiMapper and each
 * reacting user to EmojiUserMapper.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.EmojiEmpathyEntity
import me.obteno.io.architecture.data.common.Emoji
import me.obteno.io.architecture.data.common.EmojiEmpathy
import me.obteno.io.architecture.data.common.EmojiUser

class EmojiEmpathyMapper {

    fun toEmojiEmpathy(entity: EmojiEmpathyEntity): EmojiEmpathy {
        // Null lists stay null, and present lists become new mutable lists. totalCnt is copied
        // rather than summed from the emoji counts.
        return EmojiEmpathy(
                entity.totalCnt,
                entity.emojiList?.let{ list ->
                    list.map { EmojiMapper().toEmoji(it) }.toMutableList()
                },
                entity.userList?.let{ list ->
                    list.map{ EmojiUserMapper().toEmojiUser(it) }.toMutableList()
                }
        )
    }
}
