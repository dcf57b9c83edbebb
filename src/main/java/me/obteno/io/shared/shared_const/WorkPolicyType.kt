package me.obteno.io.shared.shared_const

/**
 * 근무 정책 타입
 * */
enum class WorkPolicyType {
    /** 고정 근무제 */
    FIXED,

    /** 선택 근무제 */
    SCHEDULE_BASED,

    /** 유연 근무제 */
    FLEXIBLE,

    /** 시차출퇴근제 */
    STAGGERED
}
