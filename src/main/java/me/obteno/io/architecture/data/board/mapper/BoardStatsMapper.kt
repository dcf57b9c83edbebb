/*
 * Copies the overall board statistics from a BoardStatsDto into a BoardStats model field by field.
 * It uses the same counters and elapsed-day figures as the per-category stats, but has no category
 * or division.
 */
package me.obteno.io.architecture.data.board.mapper

import app.board2.BoardStatsDto
import me.obteno.io.architecture.data.board.BoardStats

class BoardStatsMapper {
    fun toBoardStats(entity: BoardStatsDto): BoardStats {
        // The model is built empty and then filled, so each of the eight figures comes straight
        // from the DTO.
        val boardStats = BoardStats()
        boardStats.totalCnt = entity.totalCnt
        boardStats.postingCnt = entity.postingCnt
        boardStats.pendingCnt = entity.pendingCnt
        boardStats.pendingMaxElapsedDay = entity.pendingMaxElapsedDay
        boardStats.pendingAvgElapsedDay = entity.pendingAvgElapsedDay
        boardStats.solveCnt = entity.solveCnt
        boardStats.solveMaxElapsedDay = entity.solveMaxElapsedDay
        boardStats.solveAvgElapsedDay = entity.solveAvgElapsedDay
        return boardStats
    }
}
