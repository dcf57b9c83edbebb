package me.obteno.io.shared.leave

/**
 * A reminder's submitStatus in LeaveReminderStatus takes one of these values.
 */
enum class LeaveReminderSubmitStatusType {
    REQUEST_FAILED,
    NEED_SUBMIT,        //제출 필요함
    APPROVED,           //승인
    REJECTED,           //반려
    WAIT_APPROVE,       //승인대기중임
    ASSIGNED,           //제출하필요 없고, 이미 계획 등록이 완료됨 
    NEED_ASSIGN         //제출되지 않아서 회사가 부여하여야함
}
