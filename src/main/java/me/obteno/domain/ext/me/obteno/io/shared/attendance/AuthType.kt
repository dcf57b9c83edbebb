package me.obteno.domain.ext.me.obteno.io.shared.attendance

/**
 * Grouped by the comments below, so the declaration order does not follow ordinal use. RETURN and
 * ARRIVE have no group comment.
 */
enum class AuthType {
    // 일반 타입
    AUTH_WIFI, // 근태관리 : WIFI 인증
    PUNCHIN, // 얼굴 출퇴근
    PUNCHOUT, // 얼굴 출퇴근
    WIFI_SCAN_ONLY, // 얼굴 WIFI 인증 스캔
    FACE_ONLY, // 근태관리 : 얼굴 스캔
    JOIN, // 회원가입 : 얼굴 스캔만 사용
    CHANGE_PWD, // 비밀번호 변경 : face 인증만 사용

    // 특수 타입
    AUTH_WIFI_RESULT, // WIFI 인증결과
    ADD_PLACE, // 출근지 변경 : 임시근무지 등록
    AUTH_WIFI_PLACE, // 출근지 변경 : Place id 저장

    // 위치 확인 타입
    GPS, // 이동 / 외출

    ADD_FACE, // 얼굴등록 : REGISTER
    RETURN,
    ARRIVE
}
