package me.obteno.io.shared.leave

/**
 * Outcome a reviewer chooses on a leave request: approve or reject.
 */
enum class ApproveProcessType {
    APRV, // 승인
    REJECT, // 반려
}
