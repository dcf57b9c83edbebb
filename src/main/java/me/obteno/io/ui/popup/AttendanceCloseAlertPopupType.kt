package me.obteno.io.ui.popup

import androidx.annotation.StringRes
import app.resources2.StringIds

/**
 *
 * <pre>
 * 근태 팝업 생성 TYPE 정의
 *
 * </pre>
 */
enum class AttendanceCloseAlertPopupType(
    @param:StringRes val strResId: Int
) {
    /** 근무 변경 */
    SCHEDULE_CHANGE(StringIds.closeAlertScheduleChange),

    /** 근무 신청 */
    SCHEDULE_REQUEST(StringIds.closeAlertScheduleRequest),

    /** 근무 신청 취소 */
    SCHEDULE_REQUEST_CANCEL(StringIds.closeAlertScheduleRequestCancel),

    /** 휴가 취소 */
    LEAVE_CANCEL(StringIds.closeAlertLeaveCancel),

    /** 휴가 신청 */
    LEAVE_REQUEST(StringIds.closeAlertLeaveRequest),

    /** 근태 기록 수정 */
    ATTENDANCE_TRACE_EDIT(StringIds.closeAlertAttendanceTraceEdit),

    /** 문서 결재 승인 */
    APPROVAL_APPROVE(StringIds.closeAlertApprovalApprove),

    /** 문서 결재 반려 */
    APPROVAL_REJECT(StringIds.closeAlertApprovalReject),

    /** 초과 근무 신청 */
    OVERTIME_REQUEST(StringIds.closeAlertOvertimeRequest),

    /** 초과 근무 신청 취소 */
    OVERTIME_REQUEST_CANCEL(StringIds.closeAlertOvertimeRequestCancel),

    /** 퇴근 요청 */
    PUNCH_OUT_REQUEST(StringIds.closeAlertPunchOutRequest)
}
