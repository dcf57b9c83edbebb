/*
 * Turns the legacy network user into the shared User in two steps. First toSharedLegacy copies the
 * network record into the shared UserLegacy. Then toUserFromShared regroups its flat fields into
 * nested workplace, group, position and grade objects. Nested lists and objects are converted with
 * mappers from other packages, and the attendance status string becomes an enum only in the second
 * step.
 */
package app.mapper3

import me.obteno.core.common.legacy_config.Attendance
import me.obteno.data.network.model.legacy.UserLegacy
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.workplace.Workplace
import app.mapping.toBasicWorkInfo
import app.mapping.toUserAttr
import app.schedule.mapping.toMaternityInfo

/**
 * Both steps run on every call, and the intermediate shared UserLegacy is discarded once the User
 * is built.
 */
fun UserLegacy.toUser(): me.obteno.io.shared.user.User {
    return this.toSharedLegacy().toUserFromShared()
}

/**
 * Legacy fields that have no counterpart on User, such as company, device, working hours and the
 * attribute list, are dropped here.
 */
fun me.obteno.io.shared.user.UserLegacy.toUserFromShared(): me.obteno.io.shared.user.User {
    return me.obteno.io.shared.user.User().apply {
        userId = this@toUserFromShared.UserId
        userName = this@toUserFromShared.Name
        userRegImg = this@toUserFromShared.ProfileImage
        empId = this@toUserFromShared.EMP_ID
        phone = this@toUserFromShared.Phone
        isLeader = this@toUserFromShared.IS_LEADER
        isResign = this@toUserFromShared.IS_RESIGN
        isAuth = this@toUserFromShared.IS_AUTH
        hireDate = this@toUserFromShared.HIRE_DATE
        resignDate = this@toUserFromShared.RESIGN_DT

        // Each nested object is always created, even when every source id and name is null.
        // Callers therefore get a non-null workplace, group, position and grade whose contents may
        // be null.
        workplaceInfo = Workplace().apply {
            workplaceId = this@toUserFromShared.PlaceID
            workplaceName = this@toUserFromShared.Place
            workplaceCode = this@toUserFromShared.PlaceCode
            workplaceAddr = this@toUserFromShared.PlaceAddr
            workplaceAddrDetail = this@toUserFromShared.PlaceAddrDetail
        }

        groupInfo = Group().apply {
            groupId = this@toUserFromShared.GroupID
            groupName = this@toUserFromShared.Group
        }

        positionInfo = Position().apply {
            positionId = this@toUserFromShared.PositionID
            positionName = this@toUserFromShared.Position
        }

        userGradeInfo = Grade().apply {
            userGradeId = this@toUserFromShared.USER_GRADE_ID
            userGradeName = this@toUserFromShared.USER_GRADE_NAME
            userGradeIcon = this@toUserFromShared.USER_GRADE_ICON
        }

        // RoleType is passed through as text. When it arrives through toUser it is never null,
        // because toSharedLegacy defaults it to "0".
        userRoleType = this@toUserFromShared.RoleType

        // MaternityInfo was already converted in toSharedLegacy, so it is assigned here without
        // further mapping.
        maternityInfo = this@toUserFromShared.MaternityInfo

        isAccountDelete = this@toUserFromShared.isAccountDelete
        accountDelDt = this@toUserFromShared.accountDelDt
        // valueOf throws IllegalArgumentException for a name with no matching Attendance.Status
        // constant; a null status stays null.
        attendanceStatus = this@toUserFromShared.attendanceStatus?.let { Attendance.Status.valueOf(it) }
        attendanceStatusDate = this@toUserFromShared.attendanceStatusDate

        schType = this@toUserFromShared.SCH_TYPE
        schIsHalfLeave = this@toUserFromShared.schIsHalfLeave
        schAttendanceTime = this@toUserFromShared.SCH_ATTENDANCE_TIME
        schQuittingTime = this@toUserFromShared.SCH_QUITTING_TIME
        schTemplate = this@toUserFromShared.schTemplate
    }
}

/**
 * Copies fields under the same names, and RoleType is the only field given a default: "0" when the
 * source is null.
 */
fun UserLegacy.toSharedLegacy(): me.obteno.io.shared.user.UserLegacy {
    return me.obteno.io.shared.user.UserLegacy().apply {
        UserId = this@toSharedLegacy.UserId
        Name = this@toSharedLegacy.Name
        Phone = this@toSharedLegacy.Phone
        DEVICE_MODEL = this@toSharedLegacy.DEVICE_MODEL
        ProfileImage = this@toSharedLegacy.ProfileImage
        FACE_UPDATE_DT = this@toSharedLegacy.FACE_UPDATE_DT
        CompanyID = this@toSharedLegacy.CompanyID
        Company = this@toSharedLegacy.Company
        PositionID = this@toSharedLegacy.PositionID
        Position = this@toSharedLegacy.Position
        GroupID = this@toSharedLegacy.GroupID
        Group = this@toSharedLegacy.Group
        PlaceID = this@toSharedLegacy.PlaceID
        PlaceCode = this@toSharedLegacy.PlaceCode
        Place = this@toSharedLegacy.Place
        PlaceAddr = this@toSharedLegacy.PlaceAddr
        PlaceAddrDetail = this@toSharedLegacy.PlaceAddrDetail
        workingHoursStart = this@toSharedLegacy.workingHoursStart
        workingHoursEnd = this@toSharedLegacy.workingHoursEnd
        BREAK_TIME = this@toSharedLegacy.BREAK_TIME
        lunchEnd = this@toSharedLegacy.lunchEnd
        lunchStart = this@toSharedLegacy.lunchStart
        dayOff = this@toSharedLegacy.dayOff
        RoleType = this@toSharedLegacy.RoleType ?: "0"
        IPA = this@toSharedLegacy.IPA
        isEdit = this@toSharedLegacy.isEdit
        IS_MANAGED = this@toSharedLegacy.IS_MANAGED
        IS_LEADER = this@toSharedLegacy.IS_LEADER
        IS_RESIGN = this@toSharedLegacy.IS_RESIGN
        IS_AUTH = this@toSharedLegacy.IS_AUTH
        EMP_ID = this@toSharedLegacy.EMP_ID
        SN_ID = this@toSharedLegacy.SN_ID
        IS_ANSWER = this@toSharedLegacy.IS_ANSWER
        IS_CONFIRM = this@toSharedLegacy.IS_CONFIRM
        IS_WORKPLACE_ONLY = this@toSharedLegacy.IS_WORKPLACE_ONLY
        ANSWER_DT = this@toSharedLegacy.ANSWER_DT
        USER_GRADE_ID = this@toSharedLegacy.USER_GRADE_ID
        USER_GRADE_NAME = this@toSharedLegacy.USER_GRADE_NAME
        USER_GRADE_ICON = this@toSharedLegacy.USER_GRADE_ICON
        HIRE_DATE = this@toSharedLegacy.HIRE_DATE
        RESIGN_DT = this@toSharedLegacy.RESIGN_DT
        ENABLE_MY_HISTORY_MENU = this@toSharedLegacy.ENABLE_MY_HISTORY_MENU
        // The attribute list keeps its length and order, and a null entry maps to a null entry.
        ATTR_LIST = this@toSharedLegacy.ATTR_LIST?.map { it?.toUserAttr() }
        BASIC_WORK_INFO = this@toSharedLegacy.BASIC_WORK_INFO?.toBasicWorkInfo()
        MaternityInfo = this@toSharedLegacy.MaternityInfo?.toMaternityInfo()
        attendanceStatus = this@toSharedLegacy.attendanceStatus
        attendanceStatusDate = this@toSharedLegacy.attendanceStatusDate
    }
}
