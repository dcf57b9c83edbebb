/*
 * Copies an emoji entity's symbol, selected flag and count into an Emoji model.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.EmojiEntity
import me.obteno.io.architecture.data.common.Emoji

class EmojiMapper {

    fun toEmoji(entity: EmojiEntity): Emoji {

        return Emoji(
                entity.emoji,
                entity.selected,
                entity.count
        )
    }
}
