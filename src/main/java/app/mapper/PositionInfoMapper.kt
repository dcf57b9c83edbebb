/*
 * Copies a position DTO's index, id and name into a PositionEntity, whereas the legacy mapper
 * fills only the name.
 */
package app.mapper

import app.model2.PositionEntity
import me.obteno.data.network.model.PositionInfoDto

class PositionInfoMapper {
    fun toDomain(domainModel: PositionInfoDto.Simple): PositionEntity {
        return PositionEntity(
            positionIdx = domainModel.positionIdx,
            positionId = domainModel.positionId,
            positionName = domainModel.positionName
        )
    }
}
