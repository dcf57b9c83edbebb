package me.obteno.domain.ext.me.obteno.io.shared.attendance

/**
 * 근태이상 > 이유 구분
 */
enum class AbnormalType {
    /**
     * Adding a constant above others shifts their ordinal values; append new ones at the end.
     */
    LATE, // 지각
    EARLY, // 조퇴
    NO_SCHEDULE_PUNCH_IN, // 미 예정 출근
    OTHER_WORKPLACE_PUNCH_IN, // 타 근무지 출근
    LEADER_MODIFICATION, // 팀장 근태수정
    REQUEST_APPROVAL, // 결재 요청

    // 이상타입
    AUTO_PUNCH_OUT, // 자동 퇴근
    TEMP_WORKPLACE_PUNCH_IN, // 임시 근무지 출근
    TEMP_WORKPLACE_PUNCH_OUT, // 임시 근무지 퇴근

    // 결석타입
    NO_SHOW // 결근
}
