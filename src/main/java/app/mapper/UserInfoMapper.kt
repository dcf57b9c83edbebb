/*
 * Converts a user DTO into UserInfo2, copying scalar fields directly and handing each nested
 * group, position, grade and workplace object to its own mapper.
 */
package app.mapper

import app.model2.UserInfo2
import me.obteno.data.network.model.user.UserInfoDto

class UserInfoMapper {
    fun toDomain(domainModel: UserInfoDto.Simple): UserInfo2 {
        // Each nested DTO is optional: a null one stays null in the result instead of being
        // mapped, so UserInfo2 must accept nulls for these.
        return UserInfo2(
            userId = domainModel.userId,
            userName = domainModel.userName,
            userRegImg = domainModel.userRegImg,
            empId = domainModel.empId,
            phone = domainModel.phone,
            groupInfo = domainModel.groupInfo?.let { GroupInfoSimpleMapper().toDomain(it) },
            positionInfo = domainModel.positionInfo?.let { PositionInfoMapper().toDomain(it) },
            userGradeInfo = domainModel.userGradeInfo?.let { UserGradeInfoMapper().toDomain(it) },
            isLeader = domainModel.isLeader,
            isResign = domainModel.isResign,
            hireDate = domainModel.hireDate,
            resignDate = domainModel.resignDate,
            workplaceInfo = domainModel.workplaceInfo?.let { WorkplaceInfoMapper().toDomain(it) }
        )
    }
}
