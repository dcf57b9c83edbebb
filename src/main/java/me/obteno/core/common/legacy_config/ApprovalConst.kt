package me.obteno.core.common.legacy_config

/**
 * Groups the approval enums; a constant's name is its identity when matched by name, so renaming
 * any constant changes what matches.
 */
object ApprovalConst {

    /**
     * 결재 처리 타입
     */
    enum class ProcessStatus {

        // 결재 완료
        APPROVE,
        // 반려
        REJECT,
        // 회수
        CANCEL_BY_USER,
        // 관리자 회수
        CANCEL_BY_LEADER
    }

    /**
     * 결재 작성 타입
     */
    enum class RequestStatus {
        // 대기 (임시 저장은 서버 저장 x)
        WAIT,
        // 승인
        APPROVED,
        // 반려
        REJECTED,
        // 회수
        CANCELED_BY_USER,
        // 관리자 회수
        CANCELED_BY_LEADER,
        // 휴가 삭제 등의 case
        CANCELED_BY_SYSTEM
    }

    /**
     * Navigation targets within the approval delegation screens.
     */
    enum class Route {
        // 위임
        DELEGATE,
        /**
         * Detail screen reached from the DELEGATE route.
         */
        DELEGATE_DETAIL
    }
}
