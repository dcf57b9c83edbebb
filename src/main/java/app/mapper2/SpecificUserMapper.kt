/*
 * Converts one user target of a category into a SpecificUserEntity, copying targetType and isAll.
 * userInfo is mapped with UserInfoMapper only when present, otherwise left null.
 */
package app.mapper2

import app.mapper.UserInfoMapper
import app.model2.SpecificUserEntity
import me.obteno.data.network.model.FrCategoryTargetInfo

class SpecificUserMapper {

    fun toSpecificUserModel(value: FrCategoryTargetInfo.SpecificUserInfo): SpecificUserEntity {
        return SpecificUserEntity(
            targetType = value.targetType,
            isAll = value.isAll,
            userInfo = value.userInfo?.let { UserInfoMapper().toDomain(it) }
        )
    }


}
