/*
 * Adapts the flat UserLegacy record for display and for the newer User model. Names are rendered
 * as colored spans, with a tag for resigned users. Role checks compare the string codes held in
 * IS_LEADER and RoleType. toUser copies the fields into User, grouping workplace, group, position
 * and grade fields into nested objects. updateLeaderFlag rewrites IS_LEADER from RoleType, which
 * changes what isLeader and toUser read afterwards.
 */
package me.obteno.io.architecture.ext

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import app.resources2.StringIds
import text.AttendanceFormatter

import me.obteno.core.common.legacy_config.Attendance
import me.obteno.io.IOApp
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.cps.R

/**
 * A resigned user's name is prefixed with the bracketed resignedTag text and a space in
 * themeColor32, and the name itself is shown in themeColor26. With a tag of "Left", the prefix
 * "[Left] " spans 0 to 7 and the name starts at 7.
 */
fun UserLegacy.styleUserName(): CharSequence {
    return if (AttendanceFormatter.isStringOne(IS_RESIGN)) {
        val empIdLabel = "[${IOApp.getApp().getString(R.string.resignedTag)}] "
        val styledName = empIdLabel + Name
        SpannableStringBuilder(styledName).apply {
            setSpan(
                ForegroundColorSpan(IOApp.themeColor32),
                0,
                empIdLabel.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(IOApp.themeColor26),
                empIdLabel.length,
                styledName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }else{
        // This branch needs Name to be non-null, since Name!! throws otherwise.
        SpannableStringBuilder(Name).apply {
            setSpan(
                ForegroundColorSpan(IOApp.themeColor26),
                0,
                Name!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * True when IS_LEADER passes AttendanceFormatter.isStringOne or when RoleType is exactly "1".
 */
fun UserLegacy.isLeader(): Boolean {
    return (AttendanceFormatter.isStringOne(IS_LEADER) || "1" == RoleType)
}

/**
 * Only the RoleType codes "2", "9" and "7" count; a null RoleType gives false.
 */
fun UserLegacy.isSpecialRole(): Boolean {
    val isResult =
        ("2" ==  RoleType || "9" ==  RoleType
                || "7" ==  RoleType)
    return isResult
}

fun UserLegacy.toUser(): User = run {
    User().also {
        it.userId = UserId
        it.userName = Name
        it.userRegImg = ProfileImage
        it.empId = EMP_ID
        it.phone = Phone
        it.isLeader = IS_LEADER
        it.isResign = IS_RESIGN
        it.isAuth = IS_AUTH
        it.hireDate = HIRE_DATE
        it.resignDate = RESIGN_DT
        it.workplaceInfo = Workplace().apply {
            workplaceId = PlaceID
            workplaceName = Place
            workplaceCode = PlaceCode
            workplaceAddr = PlaceAddr
            workplaceAddrDetail = PlaceAddrDetail
        }
        it.groupInfo = Group().apply {
            groupId = GroupID
            groupName = Group
        }
        it.positionInfo = Position().apply {
            positionId = PositionID
            positionName = Position
        }
        it.userGradeInfo = Grade().apply {
            userGradeId = USER_GRADE_ID
            userGradeName = USER_GRADE_NAME
            userGradeIcon = USER_GRADE_ICON
        }
        // Falls back to the IS_LEADER code when RoleType is null.
        it.userRoleType = RoleType ?: IS_LEADER
        it.maternityInfo = MaternityInfo
        it.isAccountDelete = isAccountDelete
        it.accountDelDt = accountDelDt
        // Enum valueOf throws IllegalArgumentException for a name that matches no
        // Attendance.Status constant; a null status stays null.
        it.attendanceStatus = attendanceStatus?.let { status -> Attendance.Status.valueOf(status) }
        it.attendanceStatusDate = attendanceStatusDate
        it.schType = SCH_TYPE
        it.schIsHalfLeave = schIsHalfLeave
        it.schAttendanceTime = SCH_ATTENDANCE_TIME
        it.schQuittingTime = SCH_QUITTING_TIME
        it.schTemplate = schTemplate
    }
}


fun UserLegacy.updateLeaderFlag() {
    // A null or empty RoleType, or "0", maps to "0"; any other code, including "2", maps to "1".
    IS_LEADER = if (TextUtils.isEmpty(RoleType) || "0" == RoleType) "0" else "1"
}
