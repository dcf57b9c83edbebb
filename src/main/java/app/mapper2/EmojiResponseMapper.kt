/*
 * Assembles the emoji reaction view: totalCnt is copied, summaryList becomes emojiList via
 * EmojiSummaryMapper, and list becomes userList via EmojiInfoMapper. Either list stays null when
 * the response omits it.
 */
package app.mapper2

import app.model2.EmojiEmpathyEntity
import me.obteno.data.network.model.FrContentsEmojiResponse

class EmojiResponseMapper {

    fun toEmojiResponseModel(value: FrContentsEmojiResponse.Response): EmojiEmpathyEntity {
        return EmojiEmpathyEntity(
            totalCnt = value.totalCnt,
            emojiList = value.summaryList?.map { EmojiSummaryMapper().toEmojiSummaryModel(it) }?.toMutableList(),
            userList = value.list?.map { EmojiInfoMapper().toEmojiInfoModel(it) }?.toMutableList()
        )
    }

}
