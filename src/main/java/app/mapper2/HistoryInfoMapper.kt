/*
 * Converts a history response into a BoardPostHistoryEntity. The optional solve info, step and
 * category parts are each mapped only when present and otherwise stay null, while userInfo is
 * always passed to UserInfoMapper.
 */
package app.mapper2

import app.board2.BoardPostHistoryEntity
import app.mapper.FrGroupStepMapper
import app.mapper.UserInfoMapper
import me.obteno.data.network.model.FrHistoryResponse

class HistoryInfoMapper{
    fun toHistoryModel(domainModel: FrHistoryResponse.Info): BoardPostHistoryEntity {
        // The response field histType is stored as historyType; the other fields keep their names.
        return BoardPostHistoryEntity(
            historyId = domainModel.historyId,
            historyType = domainModel.histType,
            ticket = domainModel.ticket,
            solveInfo = domainModel.solveInfo?.let { SolveInfoMapper().map(it) },
            step = domainModel.step?.let { FrGroupStepMapper().toDomain(it) },
            category = domainModel.category?.let { CategorySimpleMapper().toCategorySimpleModel(it) },
            userInfo = UserInfoMapper().toDomain(domainModel.userInfo),
            regDt = domainModel.regDt
        )
    }
}
