/*
 * Four converters build the shared User from different network user shapes: the flat UserDto, and
 * the Default, Info and Simple variants of UserInfoDto. The variants share most fields but differ
 * in which nested objects they fill and how flags are encoded. The flat DTO needs its group,
 * position, grade and workplace assembled from loose fields, while the info variants reuse the
 * nested-object mappers.
 */
package app.mapper3

import me.obteno.data.network.model.user.UserDto
import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

fun UserDto.toUser(): User = User().apply {
    userId = this@toUser.userId
    userName = this@toUser.userName
    groupInfo = Group(
        groupId = this@toUser.userGroupId, groupName = this@toUser.userGroupName
    )
    userRegImg = this@toUser.userRegImgPath
    userRoleType = this@toUser.userRoleType
    phone = this@toUser.userPhone
    positionInfo = Position(
        positionId = this@toUser.userPositionId, positionName = this@toUser.userPositionName
    )
    userGradeInfo = Grade(
        userGradeId = this@toUser.userGradeId, userGradeName = this@toUser.userGradeName,
        userGradeIcon = this@toUser.userGradeIcon
    )
    // Only the workplace id, code and name are set; the address fields keep their defaults.
    workplaceInfo = Workplace().apply {
        workplaceId = this@toUser.workplaceId
        workplaceCode = this@toUser.workplaceCode
        workplaceName = this@toUser.workplaceName
    }
    empId = this@toUser.empId
    // isResigned and isDeleted are used directly as if conditions, so each result is always "1" or
    // "0" and never null.
    isResign = if (this@toUser.isResigned) "1" else "0"
    isAccountDelete = if (this@toUser.isDeleted) "1" else "0"
}

/**
 * Unlike the other variants, this one sets isPermitApproval but leaves workplaceInfo, isAuth and
 * isAccountDelete unset.
 */
fun UserInfoDto.Default.toUserFromDefault(): User = User().apply {
    userId = this@toUserFromDefault.userId
    userName = this@toUserFromDefault.userName
    userRegImg = this@toUserFromDefault.userRegImg
    empId = this@toUserFromDefault.empId
    phone = this@toUserFromDefault.phone
    // groupInfo is read without a safe call here and in toUserFromInfo, unlike in
    // toUserFromSimple.
    groupInfo = this@toUserFromDefault.groupInfo.toGroup()
    positionInfo = this@toUserFromDefault.positionInfo?.toPosition()
    userGradeInfo = this@toUserFromDefault.userGradeInfo?.toGrade()
    isLeader = this@toUserFromDefault.isLeader
    isResign = this@toUserFromDefault.isResign
    hireDate = this@toUserFromDefault.hireDate
    resignDate = this@toUserFromDefault.resignDate
    isPermitApproval = this@toUserFromDefault.isPermitApproval
    userRoleType = this@toUserFromDefault.userRoleType
}

fun UserInfoDto.Info.toUserFromInfo(): User = User().apply {
    userId = this@toUserFromInfo.userId
    userName = this@toUserFromInfo.userName
    userRegImg = this@toUserFromInfo.userRegImg
    empId = this@toUserFromInfo.empId
    phone = this@toUserFromInfo.phone
    groupInfo = this@toUserFromInfo.groupInfo.toGroup()
    positionInfo = this@toUserFromInfo.positionInfo?.toPosition()
    userGradeInfo = this@toUserFromInfo.userGradeInfo?.toGrade()
    isLeader = this@toUserFromInfo.isLeader
    isResign = this@toUserFromInfo.isResign
    hireDate = this@toUserFromInfo.hireDate
    resignDate = this@toUserFromInfo.resignDate
    workplaceInfo = this@toUserFromInfo.workplaceInfo?.toWorkplaceFromInfoDefault()
    userRoleType = this@toUserFromInfo.userRoleType
    // The status is mapped without a null check, so this variant always produces a non-null
    // invitation status.
    userInvitationStatus = this@toUserFromInfo.userInvitationStatus.toInvitationStatus()
    // The nullable Boolean keeps three states: true gives "1", false gives "0", and null stays
    // null instead of defaulting to "0".
    isAccountDelete = when (this@toUserFromInfo.isAccountDelete) {
        true -> "1"
        false -> "0"
        null -> null
    }
}

fun UserInfoDto.Simple.toUserFromSimple(): User = User().apply {
    userId = this@toUserFromSimple.userId
    userName = this@toUserFromSimple.userName
    userRegImg = this@toUserFromSimple.userRegImg
    empId = this@toUserFromSimple.empId
    phone = this@toUserFromSimple.phone
    groupInfo = this@toUserFromSimple.groupInfo?.toGroup()
    positionInfo = this@toUserFromSimple.positionInfo?.toPosition()
    userGradeInfo = this@toUserFromSimple.userGradeInfo?.toGrade()
    isLeader = this@toUserFromSimple.isLeader
    // isAuth has only two states: an explicit true gives "1", while false and null both give "0".
    isAuth = when {
        this@toUserFromSimple.isAuth == true -> "1"
        else -> "0"
    }
    isResign = this@toUserFromSimple.isResign
    hireDate = this@toUserFromSimple.hireDate
    resignDate = this@toUserFromSimple.resignDate
    workplaceInfo = this@toUserFromSimple.workplaceInfo?.toWorkplaceFromInfoDefault()
    userRoleType = this@toUserFromSimple.userRoleType
}
