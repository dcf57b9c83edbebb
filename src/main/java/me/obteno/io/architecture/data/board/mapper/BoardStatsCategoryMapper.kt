/*
 * Turns a per-category statistics entity into a BoardStatsCategory. It maps the optional category
 * and board division first, then copies the posting, pending and solved counts together with their
 * elapsed-day figures.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardStatsCategoryEntity
import me.obteno.io.architecture.data.board.BoardStatsCategory

class BoardStatsCategoryMapper {
    fun toBoardStatsCategory(entity: BoardStatsCategoryEntity): BoardStatsCategory {
        val categoryInfo = entity.categoryInfo
        val category = if(categoryInfo != null) BoardCategoryMapper().toBoardCategory(categoryInfo) else null
        val divInfo = entity.boardInfo
        // The entity's boardInfo field feeds the division here, not a board model.
        val div = if(divInfo != null) BoardDivMapper().toBoardDiv(divInfo) else null
        val boardStatsCategory = BoardStatsCategory(category, div)
        // The counters are assigned after construction because the constructor takes only category
        // and division; each value is copied unchanged.
        boardStatsCategory.totalCnt = entity.totalCnt
        boardStatsCategory.postingCnt = entity.postingCnt
        boardStatsCategory.pendingCnt = entity.pendingCnt
        boardStatsCategory.pendingMaxElapsedDay = entity.pendingMaxElapsedDay
        boardStatsCategory.pendingAvgElapsedDay = entity.pendingAvgElapsedDay
        boardStatsCategory.solveCnt = entity.solveCnt
        boardStatsCategory.solveMaxElapsedDay = entity.solveMaxElapsedDay
        boardStatsCategory.solveAvgElapsedDay = entity.solveAvgElapsedDay
        return boardStatsCategory
    }

}
