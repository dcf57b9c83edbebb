/*
 * Describes the Gson-mapped shape of one workplace user-content payload: the user, a managed-group
 * flag, one schedule, attendance records with their abnormals, and leave approvals. Every class is
 * a data class with no logic, so all reading happens through Gson reflection, which matches each
 * field to its SerializedName key. Every property is nullable because a key missing from the JSON
 * leaves its field null instead of failing the parse, so consumers must handle null at each level.
 * Some nested types are reused across branches: WorkplaceResponse sits under the user, the
 * schedule and each record, and LeaveTypeResponse under both the schedule and each leave approval.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * Root of the payload. Several Kotlin property names differ from their JSON keys, so a property
 * can be renamed without changing parsing, while editing a SerializedName value changes which key
 * is read. leaveApprovalList is null when the key is absent and an empty list only when the JSON
 * holds an empty array.
 */
data class WorkplaceUserContentResponse(
    @SerializedName("user") val userResponse: UserResponse?,
    @SerializedName("isManagedGroupUser") val isManagedGroupUser: Boolean?,
    @SerializedName("schedule") val scheduleResponse: ScheduleResponse?,
    @SerializedName("attendanceRecords") val attendanceRecordsResponse: AttendanceRecordsResponse?,
    @SerializedName("leaveApprovalList") val leaveApprovalList: List<LeaveApprovalResponse>?
) {
    /**
     * One entry of attendanceRecords.abnormals. It can hold an employee request with its approval,
     * a leader's modification, the scheduled side and the recorded side together. Nothing in this
     * class ties type to which of those are filled. lateDuration and earlyDuration are plain
     * integers with no unit conversion here.
     */
    data class AbnormalResponse(
        @SerializedName("recordId") val recordId: Int?,
        @SerializedName("type") val type: String?,
        @SerializedName("lateDuration") val lateDuration: Int?,
        @SerializedName("earlyDuration") val earlyDuration: Int?,
        @SerializedName("requestApprovalDetails") val requestApprovalDetails: RequestApprovalDetailsResponse?,
        @SerializedName("leaderModificationDetails") val leaderModificationDetails: LeaderModificationDetailsResponse?,
        @SerializedName("schedule") val schedule: AbnormalScheduleResponse?,
        @SerializedName("actual") val actual: ActualResponse?,
        @SerializedName("reason") val reason: String?
    ) {
        /**
         * Shaped like ActualResponse but carries punchInTime and punchOutTime in place of a single
         * time. It has no isZallaLin flag, so readers cannot take that flag from the
         * scheduled side.
         */
        data class AbnormalScheduleResponse(
            @SerializedName("type") val type: String?,
            @SerializedName("punchInTime") val punchInTime: String?,
            @SerializedName("punchOutTime") val punchOutTime: String?,
            @SerializedName("workplaceId") val workplaceId: String?,
            @SerializedName("workplaceName") val workplaceName: String?,
            @SerializedName("workplaceCode") val workplaceCode: String?,
        )
    }

    /**
     * Recorded side of an abnormal. Unlike RecordResponse, its workplace is flattened into three
     * fields plus isZallaLin rather than a nested WorkplaceResponse, so code mapping both shapes
     * must read them differently. time stays a raw string.
     */
    data class ActualResponse(
        @SerializedName("type") val type: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("workplaceId") val workplaceId: String?,
        @SerializedName("workplaceName") val workplaceName: String?,
        @SerializedName("workplaceCode") val workplaceCode: String?,
        @SerializedName("isZallaLin") val isZallaLin: Boolean?
    )

    /**
     * Approver's side of a request. It carries two raw timestamps, time and processedTime, and a
     * reason separate from the one in RequestResponse.
     */
    data class ApprovalResponse(
        @SerializedName("userId") val userId: String?,
        @SerializedName("userName") val userName: String?,
        @SerializedName("userGroupName") val userGroupName: String?,
        @SerializedName("userRegImgPath") val userRegImgPath: String?,
        @SerializedName("userRoleType") val userRoleType: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("reason") val reason: String?,
        @SerializedName("processedTime") val processedTime: String?
    )

    /**
     * Snapshot used for both before and after in LeaderModificationDetailsResponse. Comparing the
     * two with the generated equals checks every field. Its key is awayEtcDetailReason where
     * RecordResponse reads awayEtcReason, so the two are not interchangeable.
     */
    data class AttRecordDetailResponse(
        @SerializedName("time") val time: String?,
        @SerializedName("awayType") val awayType: String?,
        @SerializedName("awayEtcDetailReason") val awayEtcDetailReason: String?,
        @SerializedName("workplaceId") val workplaceId: String?,
        @SerializedName("workplaceName") val workplaceName: String?,
        @SerializedName("workplaceCode") val workplaceCode: String?,
        @SerializedName("isZallaLin") val isZallaLin: Boolean?
    )

    /**
     * Keeps the plain punch list and the abnormal list side by side; this class does not link an
     * entry in records to one in abnormals.
     */
    data class AttendanceRecordsResponse(
        @SerializedName("records") val records: List<RecordResponse>?,
        @SerializedName("abnormals") val abnormals: List<AbnormalResponse>?
    )

    /**
     * Id and name pair read from the schedule's dayOffType key.
     */
    data class DayOffTypeResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
    )

    /**
     * A leader's edit of an attendance entry: the before and after snapshots plus the editor's
     * identity, time and reason. The editor fields match ApprovalResponse except that
     * processedTime is absent.
     */
    data class LeaderModificationDetailsResponse(
        @SerializedName("type") val type: String?,
        @SerializedName("before") val before: AttRecordDetailResponse?,
        @SerializedName("after") val after: AttRecordDetailResponse?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("userName") val userName: String?,
        @SerializedName("userGroupName") val userGroupName: String?,
        @SerializedName("userRegImgPath") val userRegImgPath: String?,
        @SerializedName("userRoleType") val userRoleType: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("reason") val reason: String?
    )

    /**
     * One leave request in leaveApprovalList. requester and canceler are plain strings, not nested
     * user objects. approvalStep is an integer while approvalProgress is a raw string, and the
     * three Dt fields are unparsed strings.
     */
    data class LeaveApprovalResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("leaveType") val leaveType: LeaveTypeResponse?,
        @SerializedName("approvalProgress") val approvalProgress: String?,
        @SerializedName("approvalStep") val approvalStep: Int?,
        @SerializedName("requester") val requester: String?,
        @SerializedName("isAttach") val isAttach: Boolean?,
        @SerializedName("requestMemo") val requestMemo: String?,
        @SerializedName("canceler") val canceler: String?,
        @SerializedName("cancelReason") val cancelReason: String?,
        @SerializedName("requestedDt") val requestedDt: String?,
        @SerializedName("modifiedDt") val modifiedDt: String?,
        @SerializedName("canceledDt") val canceledDt: String?
    )

    /**
     * Shared by LeaveApprovalResponse and ScheduleResponse. idx and color are taken as given:
     * nothing here sorts by idx or checks the color text.
     */
    data class LeaveTypeResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("idx") val idx: Int?,
        @SerializedName("color") val color: String?
    )

    /**
     * One punch under attendanceRecords.records, identified by the string checkId. Its workplace
     * is a nested WorkplaceResponse, unlike the flattened workplace fields in ActualResponse and
     * AttRecordDetailResponse.
     */
    data class RecordResponse(
        @SerializedName("checkId") val checkId: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("workplace") val workplace: WorkplaceResponse?,
        @SerializedName("authImagePath") val authImagePath: String?,
        @SerializedName("awayType") val awayType: String?,
        @SerializedName("awayEtcReason") val awayEtcReason: String?,
        @SerializedName("duration") val duration: Int?
    )

    /**
     * Pairs an employee's request with the approver's answer. Either half can be null on its own.
     */
    data class RequestApprovalDetailsResponse(
        @SerializedName("request") val request: RequestResponse?,
        @SerializedName("approval") val approval: ApprovalResponse?
    )

    /**
     * The employee's side of a request: type, status, requested time and reason, all as raw
     * strings.
     */
    data class RequestResponse(
        @SerializedName("type") val type: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("reason") val reason: String?
    )

    /**
     * The day's schedule. attendanceTime and quittingTime each accept two keys. A payload with
     * punchInTime "09:00" and no attendanceTime still fills attendanceTime with "09:00". If both
     * keys appear, Gson keeps whichever comes last in the JSON. On serialization only the primary
     * names attendanceTime and quittingTime are written.
     */
    data class ScheduleResponse(
        @SerializedName("date") val date: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("attendanceTime",  alternate = ["punchInTime"])  val attendanceTime: String?,
        @SerializedName("quittingTime", alternate = ["punchOutTime"]) val quittingTime: String?,
        @SerializedName("breakTime") val breakTime: String?,
        @SerializedName("memo") val memo: String?,
        @SerializedName("template") val templateResponse: TemplateResponse?,
        @SerializedName("halfLeaveType") val halfLeaveType: String?,
        @SerializedName("workplace") val workplaceResponse: WorkplaceResponse?,
        @SerializedName("dayOffType") val dayOffTypeResponse: DayOffTypeResponse?,
        @SerializedName("leaveType") val leaveTypeResponse: LeaveTypeResponse?,
    )

    /**
     * Name and color of the schedule's template, both raw strings.
     */
    data class TemplateResponse(
        @SerializedName("name") val name: String?,
        @SerializedName("color") val color: String?
    )

    /**
     * Profile of the user the payload describes, with workplace, group, position and grade nested.
     * Flags such as isResign, isAuth, isAccountDelete and isMaternity are Boolean?, so a missing
     * key yields null, which is distinct from false.
     */
    data class UserResponse(
        @SerializedName("clientId") val clientId: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("empId") val empId: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("profileImagePath") val profileImagePath: String?,
        @SerializedName("roleType") val roleType: String?,
        @SerializedName("workplace") val workplaceResponse: WorkplaceResponse?,
        @SerializedName("group") val groupResponse: GroupResponse?,
        @SerializedName("position") val positionResponse: PositionResponse?,
        @SerializedName("grade") val gradeResponse: GradeResponse?,
        @SerializedName("isResign") val isResign: Boolean?,
        @SerializedName("resignDate") val resignDate: String?,
        @SerializedName("isAuth") val isAuth: Boolean?,
        @SerializedName("hireDate") val hireDate: String?,
        @SerializedName("isAccountDelete") val isAccountDelete: Boolean?,
        @SerializedName("accountDeleteDt") val accountDeleteDt: String?,
        @SerializedName("isMaternity") val isMaternity: Boolean?
    ) {
        // Grade with an image path string for its icon; the path is not resolved here.
        data class GradeResponse(
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("iconImagePath") val iconImagePath: String?
        )

        // parentId refers to another group only by id; the parent object itself is not nested.
        data class GroupResponse(
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("parentId") val parentId: String?
        )

        data class PositionResponse(
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?
        )
    }

    /**
     * Workplace shape shared by the user, the schedule and each record. The generated equals
     * compares all four fields, so two instances with the same id but a different name or code are
     * unequal.
     */
    data class WorkplaceResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("isZallaLin") val isZallaLin: Boolean?
    )
}
