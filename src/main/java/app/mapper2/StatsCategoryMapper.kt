/*
 * Builds a BoardStatsCategoryEntity from a per-category stats record: the optional category and
 * division go through the constructor, and then eight counters are copied onto the new object.
 */
package app.mapper2

import app.board2.BoardStatsCategoryEntity
import me.obteno.data.network.model.FrContentsResponse

class StatsCategoryMapper() {
    fun map(domainModel: FrContentsResponse.StatsCategory): BoardStatsCategoryEntity {
        return BoardStatsCategoryEntity(
            domainModel.categoryInfo?.let { CategorySimpleMapper().toCategorySimpleModel(it) },
            domainModel.divInfo?.let { DivSimpleFilterMapper().toDivSimpleFilterModel(it) }).apply {
            // The same eight counters are copied in StatsMapper, and the two lists match field for
            // field.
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
