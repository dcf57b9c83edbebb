/*
 * Converts one stored post-history record into the BoardPostHistory model, copying plain fields
 * and handing the nested solve, step, category and user records to their own mappers. Optional
 * nested records stay null when absent instead of being mapped.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardPostHistoryEntity
import me.obteno.io.architecture.data.board.BoardPostHistory
import me.obteno.io.architecture.data.common.mapper.StepMapper
import me.obteno.io.architecture.data.user.mapper.UserMapper
import me.obteno.io.data.G.BOARD.HistoryType

class BoardPostHistoryMapper {
    fun toBoardPostHistory(entity: BoardPostHistoryEntity): BoardPostHistory {
        val historyId = entity.historyId
        // valueOf needs the stored string to match a HistoryType constant name exactly; any other
        // value throws instead of falling back, so the whole record fails to map.
        val historyType = HistoryType.valueOf(entity.historyType)
        val ticket = entity.ticket
        val solveInfo = entity.solveInfo
        val solve = if(solveInfo != null) SolveMapper().toSolve(solveInfo) else null
        val stepInfo = entity.step
        val step = if(stepInfo != null) StepMapper().toStep(stepInfo) else null
        val categoryInfo = entity.category
        val category = if(categoryInfo != null) BoardCategoryMapper().toBoardCategory(categoryInfo) else null
        val user = UserMapper().toUser(entity.userInfo)
        val regDt = entity.regDt
        return BoardPostHistory(historyId, historyType, ticket, solve, step, category, user, regDt)
    }
}
