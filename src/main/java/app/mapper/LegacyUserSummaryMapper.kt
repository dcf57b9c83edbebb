/*
 * Takes only the workplace id and name from a flat legacy user record into a WorkplaceEntity.
 */
package app.mapper

import app.model2.WorkplaceEntity
import me.obteno.data.network.model.legacy.UserInfoListResponse

class LegacyUserSummaryMapper {
    fun toDomain(domainModel: UserInfoListResponse.Info): WorkplaceEntity {
        return WorkplaceEntity(
            workplaceId = domainModel.workplaceId,
            workplaceName = domainModel.workplaceName,
        )
    }
}
