package me.obteno.domain.ext.me.obteno.io.shared.attendance

/**
 * 근무일정 타임라인 수정 요청 타입
 */
enum class AttendanceTraceModificationRequestType {
    /**
     * Only PUNCH_OUT_CREATION adds a missing time; the others change a time that already exists.
     */
    PUNCH_IN_MOD, // 출근 시간 수정
    PUNCH_OUT_MOD, // 퇴근 시간 수정
    AWAY_START_MOD, // 외출 시작 시간 수정
    AWAY_BACK_TO_WORK_MOD, // 외출 종료 시간 수정
    MOVE_DEPARTURE_MOD, // 이동 출발 시간 수정
    MOVE_ARRIVAL_MOD, // 이동 도착 시간 수정
    PUNCH_OUT_CREATION // 퇴근 시간 생성 - 생성만 해당됨
}
