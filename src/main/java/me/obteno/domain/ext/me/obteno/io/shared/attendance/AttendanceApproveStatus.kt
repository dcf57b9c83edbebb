package me.obteno.domain.ext.me.obteno.io.shared.attendance

/**
 * No WAIT state exists here, unlike the modification request status.
 */
enum class AttendanceApproveStatus {
    REJECT, //반려
    CANCEL, //취소
    APPROVE, //승인
}
