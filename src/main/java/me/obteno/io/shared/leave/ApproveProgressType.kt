package me.obteno.io.shared.leave

/**
 * Progress state of a leave request, from waiting for review through to rejection, cancellation or
 * final approval.
 */
enum class ApproveProgressType {
    WAIT, // 확인대기
    REJECT, // 반려
    CANCEL, // 취소
    FINAL_APRV, // 최종승인
}
