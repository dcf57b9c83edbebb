/*
 * Assembles a UserInfo2 from one flat legacy user record: identity fields are copied directly,
 * while group, position, grade and workplace are each cut from the same record by their own legacy
 * mapper. Hire and resign dates are not set here.
 */
package app.mapper

import app.model2.UserInfo2
import me.obteno.data.network.model.legacy.UserInfoListResponse

class LegacyUserInfoMapper {
    fun toDomain(domainModel: UserInfoListResponse.Info): UserInfo2 {
        return UserInfo2(
            userId = domainModel.userId,
            userName = domainModel.userName,
            userRegImg = domainModel.userRegImg,
            empId = domainModel.empId,
            phone = domainModel.phone,
            groupInfo = LegacyUserBasicMapper().toDomain(domainModel),
            positionInfo = LegacyUserOrgMapper().toDomain(domainModel),
            userGradeInfo = LegacyUserGradeMapper().toDomain(domainModel),
            isLeader = domainModel.isLeader,
            isResign = domainModel.isResign,
            workplaceInfo = LegacyUserSummaryMapper().toDomain(domainModel),
        )
    }
}
