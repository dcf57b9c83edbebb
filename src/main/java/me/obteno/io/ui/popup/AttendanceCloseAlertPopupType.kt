package me.obteno.io.ui.popup

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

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
    SCHEDULE_CHANGE(R.string.closeAlertScheduleChange),

    /** 근무 신청 */
    SCHEDULE_REQUEST(R.string.closeAlertScheduleRequest),

    /** 근무 신청 취소 */
    SCHEDULE_REQUEST_CANCEL(R.string.closeAlertScheduleRequestCancel),

    /** 휴가 취소 */
    LEAVE_CANCEL(R.string.closeAlertLeaveCancel),

    /** 휴가 신청 */
    LEAVE_REQUEST(R.string.closeAlertLeaveRequest),

    /** 근태 기록 수정 */
    ATTENDANCE_TRACE_EDIT(R.string.closeAlertAttendanceTraceEdit),

    /** 문서 결재 승인 */
    APPROVAL_APPROVE(R.string.closeAlertApprovalApprove),

    /** 문서 결재 반려 */
    APPROVAL_REJECT(R.string.closeAlertApprovalReject),

    /** 초과 근무 신청 */
    OVERTIME_REQUEST(R.string.closeAlertOvertimeRequest),

    /** 초과 근무 신청 취소 */
    OVERTIME_REQUEST_CANCEL(R.string.closeAlertOvertimeRequestCancel),

    /** 퇴근 요청 */
    PUNCH_OUT_REQUEST(R.string.closeAlertPunchOutRequest)
}
