/*
 * Copies one emoji summary row (the emoji, whether it is selected, and its count) into an
 * EmojiEntity.
 */
package app.mapper2

import app.model2.EmojiEntity
import me.obteno.data.network.model.FrContentsEmojiResponse

class EmojiSummaryMapper {

    fun toEmojiSummaryModel(value: FrContentsEmojiResponse.Summary): EmojiEntity {
        return EmojiEntity(
            emoji = value.emoji,
            selected = value.selected,
            count = value.count
        )
    }

}
