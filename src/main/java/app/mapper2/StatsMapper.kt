/*
 * Builds a BoardStatsDto by creating it empty and then copying eight count and elapsed-day fields
 * from the response stats record; StatsDetailMapper uses it for the total.
 */
package app.mapper2

import app.board2.BoardStatsDto
import me.obteno.data.network.model.FrContentsResponse

class StatsMapper() {
    fun map(domainModel: FrContentsResponse.Stats): BoardStatsDto {
        return BoardStatsDto().apply {
            this.totalCnt = domainModel.totalCnt
            this.postingCnt = domainModel.postingCnt
            this.pendingCnt = domainModel.pendingCnt
            this.pendingMaxElapsedDay = domainModel.pendingMaxElapsedDay
            this.pendingAvgElapsedDay = domainModel.pendingAvgElapsedDay
            this.solveCnt = domainModel.solveCnt
            this.solveMaxElapsedDay = domainModel.solveMaxElapsedDay
            this.solveAvgElapsedDay = domainModel.solveAvgElapsedDay
        }
    }
}
