/*
 * Takes only the position name from a flat legacy user record into a PositionEntity.
 */
package app.mapper

import app.model2.PositionEntity
import me.obteno.data.network.model.legacy.UserInfoListResponse

class LegacyUserOrgMapper {
    fun toDomain(domainModel: UserInfoListResponse.Info): PositionEntity {
        return PositionEntity(
            positionName = domainModel.positionName
        )
    }
}
