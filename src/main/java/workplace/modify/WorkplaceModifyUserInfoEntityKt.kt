/*
 * Copies a network UserInfo into a WorkplaceModifyUserInfoEntity field by field, with no parsing
 * or defaults.
 */
package workplace.modify

import me.obteno.data.network.model.request.UserInfo

fun UserInfo.toWorkplaceModifyUserInfoEntity(): WorkplaceModifyUserInfoEntity {
    // The source field roleType lands in rolType, and every nullable field is passed through
    // unchanged.
    return WorkplaceModifyUserInfoEntity(
        userId = this.userId,
        userName = this.userName,
        userRegImg = this.userRegImg,
        empId = this.empId,
        positionName = this.positionName,
        groupId = this.groupId,
        groupName = this.groupName,
        workplaceId = this.workplaceId,
        workplaceName = this.workplaceName,
        phone = this.phone,
        isResign = this.isResign,
        rolType = this.roleType
    )
}
