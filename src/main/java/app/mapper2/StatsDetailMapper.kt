/*
 * Assembles stats detail from an optional total, mapped through StatsMapper, and a category list
 * mapped element by element; null parts stay null.
 */
package app.mapper2

import app.board2.BoardStatsDetailEntity
import me.obteno.data.network.model.FrContentsResponse

class StatsDetailMapper {
    fun map(domainModel: FrContentsResponse.StatsDetail): BoardStatsDetailEntity {
        return BoardStatsDetailEntity(
            domainModel.total?.let { StatsMapper().map(it) },
            domainModel.categoryList?.map { StatsCategoryMapper().map(it) },
        )
    }
}
