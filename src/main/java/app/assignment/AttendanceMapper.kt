/*
 * Maps a workplace user's content (user, schedule and attendance records) to the
 * AssignedUserUiModel row model, and maps that model back to a legacy User object. toAttendance is
 * the entry point. It takes profile and group fields from the user, the schedule summary from
 * toScheduleInfo and the status from attendanceStatusType. Times, durations and photos come from
 * the records, and legacy detail comes from buildDetail. toUser goes the other way using the
 * fields that buildDetail stored. Image paths are made absolute by prefixing
 * ServerConfig.baseUrl() with no separator.
 */
package app.assignment

import app.attendance2.WorkplaceUserContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import config.ServerConfig
import app.schedule2.toScheduleInfo
import attendance.mapping2.AttendanceDeviation
import attendance.mapping2.AttendanceState
import attendance.mapping2.toDisplayItem
import me.obteno.core.common.enums.AttendanceStatusType
import me.obteno.core.common.legacy_config.Schedule.SchType
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.util.calculateWorkMinutes

internal fun WorkplaceUserContent.toAttendance(): AssignedUserUiModel {
    val attendanceRecords = attendanceRecords

    // Abnormals are mapped twice: abnormals keeps every item that toDisplayItem returns, while
    // abnormalsResArr keeps only title ids from non-deviation items. For example, a late item and
    // a deviation item give two display items but at most one id.
    return AssignedUserUiModel(
        userId = user.id,
        name = user.name,
        groupId = user.group.id,
        groupName = user.group.name,
        roleType = user.roleType,
        profileImg = "${ServerConfig.baseUrl()}${user.profileImagePath}",
        scheduleInfo = toScheduleInfo(),
        isManagedGroupUser = isManagedGroupUser,
        isAccountDeleted = user.isAccountDelete,

        attendanceStatus = attendanceStatusType(),
        attendanceTime = attendanceRecords.getPunchInTime(),
        quittingTime = attendanceRecords.getDisplayTime(),
        attendanceWorkTime = workMinutes(),
        attendanceIsZallaLin = attendanceRecords.isPunchInZallaLin(),
        attendanceWorkplaceId = attendanceRecords.getPunchInWorkplaceId(),
        attendanceWorkplaceCode = attendanceRecords.getPunchInWorkplaceCode(),

        lateTime = attendanceRecords.getLateDuration(),
        earlyTime = attendanceRecords.getEarlyDuration(),
        abnormals = attendanceRecords.abnormals.mapNotNull { it.toDisplayItem() }.toPersistentList(),
        abnormalsResArr = attendanceRecords.extractIds(),

        authImageList = attendanceRecords.authImageUrls(),

        additionalUserInfoForLegacy = user.buildDetail()
    )
}

/**
 * Uses the same toDisplayItem mapping as toAttendance, then drops AttendanceDeviation items and
 * items with no titleResId. The result can therefore be shorter than the display list and is not
 * index-aligned with it.
 */
internal fun WorkplaceUserContent.AttendanceRecords.extractIds(): ImmutableList<Int> {
    return abnormals
        .mapNotNull { it.toDisplayItem() }
        .filterNot { it is AttendanceDeviation }
        .mapNotNull { it.titleResId }
        .toPersistentList()
}


// 근무 시간을 분 단위로 계산
internal fun WorkplaceUserContent.workMinutes(): Int {
    // Uses the actual punch-in and punch-out times but the scheduled break from the schedule, not
    // any break that was recorded.
    return calculateWorkMinutes(
        punchInTime = attendanceRecords.getPunchInTime(),
        punchOutTime = attendanceRecords.getPunchOutTime(),
        breakTimeChar = schedule.breakTime
    )
}

// 인증 이미지 경로에 서버 주소를 붙인다
internal fun WorkplaceUserContent.AttendanceRecords.authImageUrls(): ImmutableList<String> {
    // Every punch photo path gets the server base URL prefixed, with no separator added between
    // them.
    return getPunchTimes().map { ServerConfig.baseUrl() + it }.toPersistentList()
}

/**
 * Nulls are softened only for the workplace: a missing name or code becomes "" and a missing
 * isZallaLin becomes false. The grade icon gets the base URL prefix, like the profile image.
 */
internal fun WorkplaceUserContent.User.buildDetail(): AssignedUserUiModel.AdditionalUserInfoForLegacy {
    return AssignedUserUiModel.AdditionalUserInfoForLegacy(
        email = email,
        empId = empId,
        phone = phone,
        isResigned = isResign,
        resignDate = resignDate,
        isAuthenticated = isAuth,
        hireDate = hireDate,
        workplaceId = workplace.id,
        workplaceName = workplace.name ?: "",
        workplaceCode = workplace.code.orEmpty(),
        isZallaLin = workplace.isZallaLin ?: false,
        positionId = position.id,
        positionName = position.name,
        gradeId = grade.id,
        gradeName = grade.name,
        gradeIcon = "${ServerConfig.baseUrl()}${grade.iconImagePath}",
        isMaternity = isMaternity,
        isAccountDeleted = isAccountDelete,
        accountDeletedDate = accountDeleteDt
    )
}

/**
 * The first matching branch wins, so order matters. A WORK schedule with no abnormals and no
 * records is shown as before punch-in. Clock states are read from the first record
 * only, and no-show from the first abnormal only. Returns null when nothing matches.
 */
internal fun WorkplaceUserContent.attendanceStatusType(): AttendanceState? {
    // Only the first record and the first abnormal are read, so any later entries never affect the
    // status. An empty list yields null here.
    val attendanceClockType = attendanceRecords.records.firstOrNull()?.type
    val abnormalClockType = attendanceRecords.abnormals.firstOrNull()?.type

    // Example: a first record whose type is in PunchedOut.typeNames, together with a no-show
    // abnormal, returns PunchedOut, because all clock branches are tested before NoShow.
    return when {
        schedule.type == SchType.WORK && attendanceRecords.abnormals.isEmpty() && attendanceRecords.records.isEmpty() ->
            AttendanceState.BeforePunchIn

        AttendanceStatusType.Working.typeNames.any { it == attendanceClockType } ->
            AttendanceState.Working

        AttendanceStatusType.MoveDeparture.typeNames.any { it == attendanceClockType } ->
            AttendanceState.OnTheWay

        AttendanceStatusType.MoveArrival.typeNames.any { it == attendanceClockType } ->
            AttendanceState.MoveArrival

        AttendanceStatusType.Away.typeNames.any { it == attendanceClockType } ->
            AttendanceState.AwayStart

        AttendanceStatusType.AwayBackToWork.typeNames.any { it == attendanceClockType } ->
            AttendanceState.AwayBackToWork

        AttendanceStatusType.PunchedOut.typeNames.any { it == attendanceClockType } ->
            AttendanceState.PunchedOut

        AttendanceStatusType.NoShow.typeNames.any { it == abnormalClockType } ->
            AttendanceState.NoShow

        else -> null
    }
}


/**
 * Rebuilds the legacy User, taking the extra fields from additionalUserInfoForLegacy, so only what
 * buildDetail stored can round-trip. profileImg already carries the base URL, so userRegImg
 * receives the full URL and not the raw path.
 */
internal fun AssignedUserUiModel.toUser(): User = User().also {
    val info = additionalUserInfoForLegacy
    it.userId = userId
    it.userName = name
    it.userRegImg = profileImg

    it.empId = info.empId
    it.phone = info.phone
    it.hireDate = info.hireDate
    it.resignDate = info.resignDate
    it.email = info.email

    it.workplaceInfo = Workplace().apply {
        workplaceId = info.workplaceId
        workplaceName = info.workplaceName
        workplaceCode = info.workplaceCode
        isZallaLin = info.isZallaLin
    }
    it.groupInfo = Group(
        groupId = groupId,
        groupName = groupName
    )
    it.positionInfo = Position(
        positionId = info.positionId,
        positionName = info.positionName
    )
    it.userGradeInfo = Grade(
        userGradeId = info.gradeId,
        userGradeName = info.gradeName,
        userGradeIcon = info.gradeIcon
    )
    it.userRoleType = roleType
    // The string template stores the value's text form, not the "1"/"0" encoding used for
    // isLeader, isResign and isAuth below.
    it.isAccountDelete = "$isAccountDeleted"
    it.accountDelDt = info.accountDeletedDate
    it.isMaternity = info.isMaternity
    // Role types "1", "2", "7" and "9" count as leaders. For example, roleType "7" gives "1",
    // while "3" gives "0".
    it.isLeader = if (listOf("1", "2", "7", "9").contains(roleType)) "1" else "0"
    it.isResign = if (info.isResigned) "1" else "0"
    it.isAuth = if (info.isAuthenticated) "1" else "0"
}
