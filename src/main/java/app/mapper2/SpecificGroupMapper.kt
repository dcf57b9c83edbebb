/*
 * Converts one group target of a category into a SpecificGroupEntity, copying targetType and
 * isAll. groupInfo is mapped with GroupInfoSimpleMapper only when present, so a missing group
 * stays null.
 */
package app.mapper2

import app.mapper.GroupInfoSimpleMapper
import app.model2.SpecificGroupEntity
import me.obteno.data.network.model.FrCategoryTargetInfo

class SpecificGroupMapper {

    fun toSpecificGroupModel(value: FrCategoryTargetInfo.SpecificGroupInfo): SpecificGroupEntity {
        return SpecificGroupEntity(
            targetType = value.targetType,
            isAll = value.isAll,
            groupInfo = value.groupInfo?.let { GroupInfoSimpleMapper().toDomain(it) }
        )
    }

}
