/*
 * Converts one position target of a category into a SpecificPositionEntity, copying targetType and
 * isAll. positionInfo is mapped with PositionInfoMapper only when present, otherwise left null.
 */
package app.mapper2

import app.mapper.PositionInfoMapper
import app.model2.SpecificPositionEntity
import me.obteno.data.network.model.FrCategoryTargetInfo

class SpecificPositionMapper {

    fun toSpecificPositionModel(value: FrCategoryTargetInfo.SpecificPositionInfo): SpecificPositionEntity {
        return SpecificPositionEntity(
            targetType = value.targetType,
            isAll = value.isAll,
            positionInfo = value.positionInfo?.let { PositionInfoMapper().toDomain(it) }
        )
    }

}
