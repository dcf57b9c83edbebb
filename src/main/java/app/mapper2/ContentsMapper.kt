/*
 * Converts one network contents record into a BoardPostEntity, copying plain fields as they are
 * and sending each nested object through its own mapper, which is created fresh on every call.
 */
package app.mapper2

import app.board2.BoardPostEntity
import app.mapper.FrGroupStepMapper
import app.mapper.UserInfoMapper
import app.mapper.WorkplaceInfoMapper
import me.obteno.data.network.model.FrContentsResponse

class ContentsMapper() {
    fun map(domainModel: FrContentsResponse.Info): BoardPostEntity {
        // Inside the let and map lambdas below, it names the nested value and shadows this alias
        // of domainModel.
        val it = domainModel

        // A null nested object or null emoji list stays null, and an empty emoji list becomes an
        // empty list.
        return BoardPostEntity(
            contentsId = it.contentsId,
            ticket = it.ticket,
            frgInfo = it.frgInfo?.let { GroupSimpleMapper().toGroupSimpleModel(it) },
            divInfo = it.divInfo?.let { DivSimpleFilterMapper().toDivSimpleFilterModel(it) },
            categoryInfo = it.categoryInfo?.let { CategorySimpleMapper().toCategorySimpleModel(it) },
            writerInfo = it.writerInfo?.let { UserInfoMapper().toDomain(it) },
            contentsInfo = it.contentsInfo?.let { ContentsInfoMapper().toContentsModel(it) },
            stepInfo = it.stepInfo?.let { FrGroupStepMapper().toDomain(it) },
            solveStatus = it.solveStatus,
            solveInfo = it.solveInfo?.let { SolveInfoMapper().map(it) },
            workplaceInfo = it.workplaceInfo?.let { WorkplaceInfoMapper().toDomain(it) },
            etcWorkplace = it.etcWorkplace,
            commentCnt = it.commentCnt,
            recipientCnt = it.recipientCnt,
            elapsedDay = it.elapsedDay,
            emojiList = it.emojiList?.map { EmojiSummaryMapper().toEmojiSummaryModel(it) },
            isManaged = it.isManaged,
            isBookmark = it.isBookmark,
            isNotice = it.isNotice
        )
    }
}
