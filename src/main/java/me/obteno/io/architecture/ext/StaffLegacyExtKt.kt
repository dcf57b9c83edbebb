/*
 * Converts a flat legacy staff record into a User, building nested Workplace, Group, Position and
 * Grade objects from its fields.
 */
package me.obteno.io.architecture.ext

import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

fun StaffLegacy.toUser(): User {

    val user = User()
    user.userId = this.UserId
    user.userName = this.Name
    user.userRegImg = this.ProfileImage
    user.phone = this.Phone
    user.isLeader = this.IS_LEADER
    user.isResign = this.IS_RESIGN
    user.hireDate = this.HIRE_DATE
    user.resignDate = this.RESIGN_DT
    user.email = this.Email

    val workplace = Workplace()
    workplace.workplaceId = this.PlaceID
    workplace.workplaceName = this.Place
    workplace.workplaceAddr = this.PlaceAddr
    workplace.workplaceAddrDetail = this.PlaceAddrDetail
    workplace.workplaceCode = this.PlaceCode
    user.workplaceInfo = workplace

    // The group name fills both name slots, the third argument is null and the last two are zero.
    user.groupInfo = Group(
        this.GroupID, this.Group, null, this.Group, 0, 0
    )

    user.positionInfo = Position(
        this.PositionID, this.Position
    )
    user.userGradeInfo = Grade(
        this.USER_GRADE_ID, this.USER_GRADE_NAME, this.USER_GRADE_ICON
    )

    // A null RoleType defaults to "0".
    user.userRoleType = this.RoleType ?: "0"


    // Invitation status is always set to null, whatever the record holds.
    user.userInvitationStatus = null

    // workPolicy is passed through from the receiver as is.
    user.workPolicy = workPolicy

    return user
}
