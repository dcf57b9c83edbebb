/*
 * Converts the nullable network response tree for a user's workplace content into the non-null
 * domain model, with one top-level mapper per nested response type. The entry point is
 * toWorkplaceUserContent. It calls toUser, toSchedule and toAttendanceRecords, and maps the leave
 * approval list, and those mappers call the smaller ones such as toWorkplace, toGroup and
 * toLeaveType. Every mapper except the two extension functions accepts a null response and still
 * returns a fully built object, filling missing strings with "", numbers with 0 and booleans with
 * false, except for the fields passed through as nullable. The mappers hold no state of their own,
 * so they can be called in any order.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceUserContent
import me.obteno.core.common.legacy_config.Schedule
import me.obteno.data.network.model.workplace.WorkplaceUserContentResponse

/**
 * Only workplaceId is forced to "" on null. The name, code and isZallaLin fields pass through
 * as nullable, unlike toActualRecord and toAttRecordDetail, which default isZallaLin to
 * false.
 */
fun toWorkplace(response: WorkplaceUserContentResponse.WorkplaceResponse?): WorkplaceUserContent.Workplace {
    return WorkplaceUserContent.Workplace(
        id = response?.id ?: "",
        name = response?.name,
        code = response?.code,
        isZallaLin = response?.isZallaLin
    )
}

fun toPosition(response: WorkplaceUserContentResponse.UserResponse.PositionResponse?): WorkplaceUserContent.User.Position {
    // A null PositionResponse gives Position("", ""), so a missing position looks the same as one
    // whose id and name are empty.
    return WorkplaceUserContent.User.Position(
        id = response?.id ?: "",
        name = response?.name ?: ""
    )
}

fun toGrade(response: WorkplaceUserContentResponse.UserResponse.GradeResponse?): WorkplaceUserContent.User.Grade {
    // iconImagePath falls back to "" rather than null, so code that loads the image gets an empty
    // path when the response has none.
    return WorkplaceUserContent.User.Grade(
        id = response?.id ?: "",
        name = response?.name ?: "",
        iconImagePath = response?.iconImagePath ?: "",
    )
}


fun toGroup(response: WorkplaceUserContentResponse.UserResponse.GroupResponse?): WorkplaceUserContent.User.Group {
    // A missing parentId and a missing group both produce parentId "".
    return WorkplaceUserContent.User.Group(
        id = response?.id ?: "",
        name = response?.name ?: "",
        parentId = response?.parentId ?: ""
    )
}


fun toUser(response: WorkplaceUserContentResponse.UserResponse?): WorkplaceUserContent.User {
    // Nested objects are always built. When response is null, each sub-mapper receives null and
    // returns its own defaulted object, so workplace, group, position and grade are never null.
    // Flags such as isResign, isAccountDelete and isAuth read as false when absent.
    return WorkplaceUserContent.User(
        clientId = response?.clientId ?: "",
        id = response?.id ?: "",
        name = response?.name ?: "",
        email = response?.email ?: "",
        empId = response?.empId ?: "",
        hireDate = response?.hireDate ?: "",
        phone = response?.phone ?: "",
        roleType = response?.roleType ?: "",
        workplace = toWorkplace(response?.workplaceResponse),
        group = toGroup(response?.groupResponse),
        position = toPosition(response?.positionResponse),
        grade = toGrade(response?.gradeResponse),
        isAccountDelete = response?.isAccountDelete ?: false,
        resignDate = response?.resignDate ?: "",
        isResign = response?.isResign ?: false,
        profileImagePath = response?.profileImagePath ?: "",
        isMaternity = response?.isMaternity ?: false,
        accountDeleteDt = response?.accountDeleteDt ?: "",
        isAuth = response?.isAuth ?: false
    )
}

fun toTemplate(response: WorkplaceUserContentResponse.TemplateResponse?): WorkplaceUserContent.Schedule.Template {
    // Both fields pass through as nullable, but a null response still yields Template(null, null)
    // rather than a null template.
    return WorkplaceUserContent.Schedule.Template(
        name = response?.name,
        color = response?.color
    )
}

fun toDayOffType(response: WorkplaceUserContentResponse.DayOffTypeResponse?): WorkplaceUserContent.Schedule.DayOffType {
    return WorkplaceUserContent.Schedule.DayOffType(
        id = response?.id ?: "",
        name = response?.name ?: ""
    )
}

fun toLeaveType(response: WorkplaceUserContentResponse.LeaveTypeResponse?): WorkplaceUserContent.LeaveType {
    // idx falls back to 0, so a missing index can't be told apart from a real index of 0.
    return WorkplaceUserContent.LeaveType(
        id = response?.id ?: "",
        name = response?.name ?: "",
        code = response?.code ?: "",
        idx = response?.idx ?: 0,
        color = response?.color ?: ""
    )
}
fun toSchedule(response: WorkplaceUserContentResponse.ScheduleResponse?): WorkplaceUserContent.Schedule {
    // type and halfLeaveType are replaced by "" before reaching fromName, so fromName never
    // receives null. What it returns for "" is decided there. The times and memo stay nullable.
    // template, dayOffType and leaveType are built even when their responses are absent.
    return WorkplaceUserContent.Schedule(
        date = response?.date?: "",
        type = Schedule.SchType.fromName(response?.type?: ""),
        attendanceTime = response?.attendanceTime,
        quittingTime = response?.quittingTime,
        breakTime = response?.breakTime,
        template = toTemplate(response?.templateResponse),
        dayOffType = toDayOffType(response?.dayOffTypeResponse),
        leaveType = toLeaveType(response?.leaveTypeResponse),
        halfLeaveType = Schedule.HalfLeaveType.fromName(response?.halfLeaveType?: ""),
        workplace = toWorkplace(response?.workplaceResponse),
        memo = response?.memo

    )
}

fun toRecord(response: WorkplaceUserContentResponse.RecordResponse?): WorkplaceUserContent.Record {
    // The workplace is read from the response's workplace field, not workplaceResponse as in
    // toUser and toSchedule. duration is 0 when absent, and authImagePath stays nullable.
    return WorkplaceUserContent.Record(
        checkId = response?.checkId?: "",
        time = response?.time ?: "",
        awayType = response?.awayType ?: "",
        workplace = toWorkplace(response?.workplace),
        authImagePath = response?.authImagePath,
        type = response?.type ?: "",
        awayEtcReason = response?.awayEtcReason ?: "",
        duration = response?.duration ?: 0
    )
}


fun toRequest(response: WorkplaceUserContentResponse.RequestResponse?): WorkplaceUserContent.Request {
    // Each of the four strings falls back to "" on its own, so a partly filled request keeps the
    // fields it has.
    return WorkplaceUserContent.Request(
        type = response?.type ?: "",
        status = response?.status ?: "",
        time = response?.time ?: "",
        reason = response?.reason ?: ""
    )
}

fun toApproval(response: WorkplaceUserContentResponse.ApprovalResponse?): WorkplaceUserContent.Approval {
    // processedTime becomes "" when absent, the same value as an explicitly empty string.
    return WorkplaceUserContent.Approval(
        userId = response?.userId ?: "",
        userName = response?.userName ?: "",
        userGroupName = response?.userGroupName ?: "",
        userRegImgPath = response?.userRegImgPath ?: "",
        userRoleType = response?.userRoleType ?: "",
        time = response?.time ?: "",
        reason = response?.reason ?: "",
        processedTime = response?.processedTime ?: ""
    )
}

fun toRequestApprovalDetails(response: WorkplaceUserContentResponse.RequestApprovalDetailsResponse?): WorkplaceUserContent.RequestApprovalDetails {
    // Both parts are always present. A null details response gives a request and an approval whose
    // fields are all "".
    return WorkplaceUserContent.RequestApprovalDetails(
        request = toRequest(response?.request),
        approval = toApproval(response?.approval)
    )
}

/**
 * Extension form, called only on a non-null response, so each field falls back on its own: strings
 * to "", isZallaLin to false.
 */
fun WorkplaceUserContentResponse.AttRecordDetailResponse.toAttRecordDetail(): WorkplaceUserContent.AttRecordDetail {
    return WorkplaceUserContent.AttRecordDetail(
        time = this.time ?: "",
        awayType = this.awayType ?: "",
        awayEtcDetailReason = this.awayEtcDetailReason ?: "",
        workplaceId = this.workplaceId ?: "",
        workplaceName = this.workplaceName ?: "",
        workplaceCode = this.workplaceCode ?: "",
        isZallaLin = this.isZallaLin ?: false
    )
}

fun toLeaderModificationDetails(response: WorkplaceUserContentResponse.LeaderModificationDetailsResponse?): WorkplaceUserContent.LeaderModificationDetails {
    // Unlike the other nested fields, before and after stay null when missing. let calls the
    // non-null extension only when a value exists. For example, a response with after but no
    // before gives before = null and a mapped after.
    return WorkplaceUserContent.LeaderModificationDetails(
        type = response?.type ?: "",
        before = response?.before?.let { it.toAttRecordDetail() },
        after = response?.after?.let { it.toAttRecordDetail() },
        userGroupName = response?.userGroupName ?: "",
        userId = response?.userId ?: "",
        userName = response?.userName ?: "",
        userRegImgPath = response?.userRegImgPath ?: "",
        userRoleType = response?.userRoleType ?: "",
        time = response?.time ?: "",
        reason = response?.reason ?: ""
    )
}

fun toAbnormalSchedule(response: WorkplaceUserContentResponse.AbnormalResponse.AbnormalScheduleResponse?): WorkplaceUserContent.Abnormal.AbnormalTypeSchedule {
    // All six fields are strings that fall back to "" independently.
    return WorkplaceUserContent.Abnormal.AbnormalTypeSchedule(
        type = response?.type ?: "",
        punchInTime = response?.punchInTime ?: "",
        punchOutTime = response?.punchOutTime ?: "",
        workplaceId = response?.workplaceId ?: "",
        workplaceName = response?.workplaceName ?: "",
        workplaceCode = response?.workplaceCode ?: ""
    )
}

fun toActualRecord(response: WorkplaceUserContentResponse.ActualResponse?): WorkplaceUserContent.Actual {
    // Each string field falls back to "" independently, so a partial response keeps the fields it
    // has.
    return WorkplaceUserContent.Actual(
        type = response?.type ?: "",
        time = response?.time ?: "",
        workplaceId = response?.workplaceId ?: "",
        workplaceName = response?.workplaceName ?: "",
        workplaceCode = response?.workplaceCode ?: "",
        isZallaLin = response?.isZallaLin ?: false
    )
}
fun toAbnormalRecord(response: WorkplaceUserContentResponse.AbnormalResponse?): WorkplaceUserContent.Abnormal {
    // recordId, lateDuration and earlyDuration fall back to 0. The four nested objects are always
    // built, so an abnormal that carries only recordId 5 and a type still has
    // requestApprovalDetails, leaderModificationDetails, schedule and actual, all filled with
    // defaults.
    return WorkplaceUserContent.Abnormal(
        recordId = response?.recordId ?: 0,
        type = response?.type ?: "",
        lateDuration = response?.lateDuration ?: 0,
        earlyDuration = response?.earlyDuration ?: 0,
        requestApprovalDetails = toRequestApprovalDetails(response?.requestApprovalDetails),
        leaderModificationDetails = toLeaderModificationDetails(response?.leaderModificationDetails),
        schedule = toAbnormalSchedule(response?.schedule),
        actual = toActualRecord(response?.actual),
        reason = response?.reason ?: ""
    )
}

fun toAttendanceRecords(response: WorkplaceUserContentResponse.AttendanceRecordsResponse?): WorkplaceUserContent.AttendanceRecords {
    // A null list becomes an empty list. Otherwise each element maps to exactly one output in the
    // same order, so three records in give three Record objects out.
    return WorkplaceUserContent.AttendanceRecords(
        records = response?.records?.map { toRecord(it) }?: emptyList(),
        abnormals = response?.abnormals?.map { toAbnormalRecord(it) }?: emptyList()
    )
}

fun toLeaveApproval(response: WorkplaceUserContentResponse.LeaveApprovalResponse?): WorkplaceUserContent.LeaveApproval {
    // requestMemo stays nullable while the other strings fall back to "". approvalStep is 0 and
    // isAttach is false when absent. leaveType is always built through toLeaveType.
    return WorkplaceUserContent.LeaveApproval(
        id = response?.id ?: "",
        leaveType = toLeaveType(response?.leaveType),
        approvalProgress = response?.approvalProgress ?: "",
        approvalStep = response?.approvalStep ?: 0,
        requester = response?.requester ?: "",
        isAttach = response?.isAttach ?: false,
        requestMemo = response?.requestMemo,
        canceler = response?.canceler ?: "",
        modifiedDt = response?.modifiedDt ?: "",
        requestedDt = response?.requestedDt ?: "",
        canceledDt = response?.canceledDt ?: "",
        cancelReason = response?.cancelReason ?: ""
    )
}
fun WorkplaceUserContentResponse.toWorkplaceUserContent(): WorkplaceUserContent {
    // isManagedGroupUser reads as false when absent, and a null leaveApprovalList becomes an empty
    // list. user, schedule and attendanceRecords are always non-null because their mappers accept
    // null.
    return WorkplaceUserContent(
        user = toUser(this.userResponse),
        isManagedGroupUser = this.isManagedGroupUser ?: false,
        schedule = toSchedule(this.scheduleResponse),
        attendanceRecords = toAttendanceRecords(this.attendanceRecordsResponse),
        leaveApprovalList = this.leaveApprovalList?.map { toLeaveApproval(it) }?: emptyList()
    )
}
