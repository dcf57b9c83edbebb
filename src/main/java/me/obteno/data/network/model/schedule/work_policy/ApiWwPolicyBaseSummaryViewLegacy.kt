package me.obteno.data.network.model.schedule.work_policy

/**
 * Base fields shared by every policy type; nullable fields are absent when the matching feature
 * flag is off or not applicable.
 */
data class ApiWwPolicyBaseSummaryViewLegacy(
    // 근무제도 ID
    val WS_POLICY_ID: String,
    // 근무제도명
    val WS_POLICY_NAME: String,
    // 근무 정책 유형
    val WS_POLICY_TYPE: String,
    // 근무일만 출근 가능 사용 여부
    val IS_ATTENDANCE_ONLY_WORKDAYS: Boolean,
    // 출근 가능 시작 기준 시간
    val ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK: Int?,
    // 근무시간 제한 사용 여부
    val LIMIT_WORK_TIME_USE: Boolean,
    // 근무시간 제한 - 시작시간
    val LIMIT_WORK_START_TIME: String?,
    // 근무시간 제한 - 종료시간
    val LIMIT_WORK_END_TIME: String?,
    // 초과근무관리 사용 여부
    val OTW_MANAGEMENT_USE: Boolean,
    // 초과근무관리
    val OTW_MANAGEMENT: ApiWsPolicyOtwManagementLegacy?,
)
