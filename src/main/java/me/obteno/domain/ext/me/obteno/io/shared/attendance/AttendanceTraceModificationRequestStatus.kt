package me.obteno.domain.ext.me.obteno.io.shared.attendance

/**
 * These share names with AttendanceApproveStatus but are a separate type with its own ordering.
 */
enum class AttendanceTraceModificationRequestStatus {
    WAIT, //대기중
    APPROVE, //승인
    REJECT, //반려
    CANCEL // 취소
}
