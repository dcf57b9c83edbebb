package me.obteno.core.common.legacy_config

/**
 * Attendance enums; Status.SCHEDULED is documented as left out of attendance totals.
 */
object Attendance {

    /**
     * Which punch the face check is run for.
     */
    enum class FaceAuthMode {
        PUNCH_IN,
        PUNCH_OUT
    }

    /**
     * 관리자의 출퇴근 처리
     */
    enum class ReplyType {

        /**
         * Approves the punch request.
         */
        APPROVE,
        REJECT
    }

    /**
     * Attendance state for one user.
     */
    enum class Status {

        /**
         * 근무 전 (미 출근)
         */
        NONE,
        /**
         * 근무 중 (출근)
         */
        WORKING,
        /**
         * 퇴근
         */
        PUNCH_OUT,
        /**
         * 근무 중 자리 비움
         */
        AWAY,
        /**
         * 이동
         */
        MOVE,
        /**
         *  예정 상태, (대기, 근무 전) 집계 대상에 미포함
         */
        SCHEDULED,
        /**
         * 통보 없는 결근
         */
        NO_SHOW
    }
}
