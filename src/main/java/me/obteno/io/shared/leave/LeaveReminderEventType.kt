package me.obteno.io.shared.leave

/*******************************************
 * Leave Reminder
 *******************************************/
enum class LeaveReminderEventType {
    /**
     * Kotlin enum, so renaming or reordering constants changes name() and ordinal(), breaking any
     * stored values that rely on them.
     */
    NEED_SUBMIT,             // 제출 필요
    SUBMITTED,      // 제출 완료
    APPROVED,       // 승인
    REJECTED,       // 미승인
    MODIFIED,       // 수정
    RESUBMITTED,    // 재제출
    OVERDUE,        // 미제출
    ASSIGNED_ADMIN, // 사용자 지정(관리자)
    ASSIGNED_SYSTEM, // 사용자 지정(시스템)
    SUBMIT_ENCOURAGED // 촉진 제출
}
