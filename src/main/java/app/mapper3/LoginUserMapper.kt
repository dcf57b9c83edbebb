/*
 * Builds the logged-in user model from the server's user detail response and reduces it back to a
 * plain User. toLoginUser merges the caller's attribute definitions with the response's answers
 * and assembles a BasicWorkInfo. It maps nested face-auth records, schedules, the schedule
 * template, work policy and maternity info through their own mappers. Several Boolean response
 * fields are stored as "1"/"0" strings through booleanToFlag. toUser reads only LoginUser fields
 * and rebuilds the workplace, group, position and grade objects from the flat fields.
 */
package app.mapper3

import me.obteno.core.common.legacy_config.Attendance.Status
import me.obteno.data.network.model.user.UserFaceAuthResponse
import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.io.shared.attribute.UserAttr
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.schedule.BasicWorkInfo
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.FaceHistoryData
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy

import app.schedule.mapping.toBasicWorkSchedule
import app.schedule.mapping.toScheduleTemplate
import app.schedule.workpolicy.mapping.toWorkPolicy

/**
 * Copies the auth image, registration date and auth status into the upper-case fields of a new
 * FaceHistoryData.
 */
fun UserFaceAuthResponse.Default.toFaceHistoryData(): FaceHistoryData {
    val data = FaceHistoryData()

    data.FACE_IMG = authImg
    data.FACE_UPDATE_DT = regDt
    data.AUTH_TYPE = authStatus

    return data
}

fun UserInfoDto.Detail.toLoginUser(attrs: List<UserAttr>): LoginUser {
    // Mutates and returns the same UserAttr objects the caller passed in, so their VALUE changes
    // are visible outside this call; attributes with no matching answer get VALUE set to null.
    val attrList = attrs.map { attr ->
        val attrAnswer = this.attrInfoList?.find {
            // Matches by attribute name and takes the first answer whose name equals ATTR_NAME; a
            // null attrInfoList means no attribute finds an answer.
            attr.ATTR_NAME == it.userAttrInfo.attrName
        }

        val answerValue = attrAnswer?.value
        // A direct value wins over the selected option: with value "5" and option "Large" the
        // result is "5"; with value null it falls back to the option name.
        val optionName = if(attrAnswer != null && answerValue != null)
            answerValue
        else
            attrAnswer?.userAttrOptionInfo?.optionName

        attr.VALUE = optionName

        attr
    }

    val basicWorkInfo = BasicWorkInfo().also {
        it.BREAK_TIME = this.breakTime
        // A null workplaceInfo still yields a WorkplaceLegacy, built with a null argument.
        it.WORKPLACE_INFO = WorkplaceLegacy(this.workplaceInfo?.toWorkplaceFromInfoDefault())
        it.ATTENDANCE_TIME = this.attendanceTime
        it.QUITTING_TIME = this.quittingTime
        it.HOLIDAYS = this.holidays
    }

    return LoginUser().also{
        it.UserId = this.userId
        it.Name = this.userName
        it.ProfileImage = this.userRegImg
        it.EMP_ID = this.empId
        it.Phone = this.phone
        // A missing group name becomes an empty string, while groupId is copied as is.
        it.Group = this.groupInfo.groupName ?: ""
        it.GroupID = this.groupInfo.groupId
        it.IS_GROUP_LEADER = this.isLeader
        it.IS_AUTH = this.isAuth.booleanToFlag()
        it.IS_LEADER = this.isLeader
        it.IS_GROUP_LEADER = this.isLeader
        it.RoleType = this.userRoleType
        it.IS_GROUP_PERMIT_APPROVAL = this.isPermitApproval.booleanToFlag()
        it.IPA = this.isPermitApproval.booleanToFlag()
        it.LoginEmail = this.loginEmail
        it.Position = this.positionInfo?.positionName
        it.PositionID = this.positionInfo?.positionId
        it.USER_GRADE_NAME = this.userGradeInfo?.userGradeName
        it.USER_GRADE_ICON = this.userGradeInfo?.userGradeIcon
        it.USER_GRADE_ID = this.userGradeInfo?.userGradeId
        it.IS_RESIGN = this.isResign
        it.isAccountDelete = this.isAccountDelete.booleanToFlag()
        it.HIRE_DATE = this.hireDate
        it.RESIGN_DT = this.resignDate
        it.accountDelDt = this.accountDelDt
        it.Place = this.workplaceInfo?.workplaceName
        it.PlaceID = this.workplaceInfo?.workplaceId
        it.PlaceAddr = this.workplaceInfo?.workplaceAddr
        it.PlaceCode = this.workplaceInfo?.workplaceCode
        it.PlaceAddrDetail = this.workplaceInfo?.workplaceAddrDetail
        it.userInvitationStatus = this.userInvitationStatus.invitationStatus
        it.MaternityInfo = this.maternityInfo?.toMaternityInfo()
        it.ATTR_LIST = attrList
        it.workingHoursStart = this.attendanceTime
        it.workingHoursEnd = this.quittingTime
        it.BREAK_TIME = this.breakTime
        it.dayOff = this.holidays
        it.CurrentAppVersion = this.currentAppVersion
        it.CurrentAppVersionName = this.currentAppVersionName
        it.LatestAppVersion = this.latestAppVersion
        it.LatestAppVersionName = this.latestAppVersionName
        it.isEdit = this.isEdit.booleanToFlag()
        it.ENABLE_MY_HISTORY_MENU = this.enableMyHistoryMenu.booleanToFlag()
        // DEVICE_MODEL is never null: a missing model becomes an empty string.
        it.DEVICE_MODEL = this.deviceModel ?: ""
        // A null list stays null; a present list, even an empty one, becomes a new ArrayList of
        // mapped entries. The schedule list below follows the same rule.
        it.FACE_HISTORY = this.userFaceAuthList?.map { face ->
            face.toFaceHistoryData()
        }?.toCollection(arrayListOf<FaceHistoryData>())
        it.BASIC_WORK_INFO = basicWorkInfo
        it.basicWorkSchedules = this.defaultScheduleList?.map { schedule ->
            schedule.toBasicWorkSchedule()
        }?.toCollection(arrayListOf<BasicWorkSchedule>())
        it.IS_MANAGED = this.isManaged.booleanToFlag()
        it.attendanceStatus = this.attendanceStatus
        it.attendanceStatusDate = this.attendanceStatusDate
        it.SCH_TYPE = this.schType
        it.schIsHalfLeave = this.schIsHalfLeave
        it.SCH_ATTENDANCE_TIME = this.schAttendanceTime
        it.SCH_QUITTING_TIME = this.schQuittingTime
        it.schTemplate = this.schTemplate?.toScheduleTemplate()
        it.resignReason = this.resignReason
        // Null entries in managingWorkplaceList become empty names here but are dropped from the
        // id list below, so the two lists can differ in length and index alignment.
        it.managingWorkplaceNames = this.managingWorkplaceList?.map {
            it?.workplaceName ?: ""
        }?.toCollection(arrayListOf())
        it.managingWorkplaceIds = this.managingWorkplaceList?.mapNotNull {
            it?.workplaceId
        }?.toCollection(arrayListOf())
        it.workPolicy = this.wsPolicy?.toWorkPolicy()
        it.wsPolicyEffectiveStartDate = this.wsPolicyEffectiveStartDate
    }
}

/**
 * Maps true to "1", false to "0" and null to null, so an absent flag stays absent instead of
 * defaulting to "0".
 */
fun Boolean?.booleanToFlag(): String?{
    return when(this) {
        true -> "1"
        false -> "0"
        null -> null
    }
}

/**
 * Each nested object (workplace, group, position, grade) is always created, even when all its
 * source fields are null.
 */
fun LoginUser.toUser(): User {
    return User().also {
        it.userId = this.UserId
        it.userName = this.Name
        it.userRegImg = this.ProfileImage
        it.empId = this.EMP_ID
        it.phone = this.Phone
        it.isLeader = this.IS_LEADER
        it.isResign = this.IS_RESIGN
        it.isAuth = this.IS_AUTH
        it.hireDate = this.HIRE_DATE
        it.resignDate = this.RESIGN_DT
        it.workplaceInfo = Workplace().also { w ->
            w.workplaceId = this.PlaceID
            w.workplaceName = this.Place
            w.workplaceCode = this.PlaceCode
            w.workplaceAddr = this.PlaceAddr
            w.workplaceAddrDetail = this.PlaceAddrDetail
        }
        it.groupInfo = Group().also { g ->
            g.groupId = this.GroupID
            g.groupName = this.Group
        }
        it.positionInfo = Position().also { p ->
            p.positionId = this.PositionID
            p.positionName = this.Position
        }
        it.userGradeInfo = Grade().also { g ->
            g.userGradeId = this.USER_GRADE_ID
            g.userGradeName = this.USER_GRADE_NAME
            g.userGradeIcon = this.USER_GRADE_ICON
        }
        // When RoleType is null, the role falls back to the IS_LEADER value.
        it.userRoleType = this.RoleType ?: this.IS_LEADER
        it.maternityInfo = this.MaternityInfo
        it.isAccountDelete = this.isAccountDelete
        it.accountDelDt = this.accountDelDt
        // attendanceStatus text must exactly match a Status constant name, because valueOf throws
        // IllegalArgumentException otherwise; null stays null.
        it.attendanceStatus = this.attendanceStatus?.let { status ->
            Status.valueOf(status)
        }
        it.attendanceStatusDate = this.attendanceStatusDate
        it.schType = this.SCH_TYPE
        it.schIsHalfLeave = this.schIsHalfLeave
        it.schAttendanceTime = this.SCH_ATTENDANCE_TIME
        it.schQuittingTime = this.SCH_QUITTING_TIME
        it.schTemplate = this.schTemplate
        it.resignReason = this.resignReason
    }
}
