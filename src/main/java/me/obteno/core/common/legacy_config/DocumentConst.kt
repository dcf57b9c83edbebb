package me.obteno.core.common.legacy_config

/**
 * Electronic document enums.
 */
object DocumentConst {

    /**
     * 전자문서 컴포넌트 타입
     */
    enum class ComponentType {
        // 명판 서명
        COMMON_SIGNATURE,
        // 텍스트
        COMMON_TEXT,
        // 수신자 텍스트(수신자 정보를 기입하는 텍스트 입력 컴포넌트이지만 빈값으로 전송)
        RECIPIENT_TEXT,
        // 문서 참여자 이름
        USER_NAME,
        // 문서 참여자 전화번호
        USER_PHONE,
        // 문서 참여자 이메일 (아이디)
        USER_EMAIL,
        // 문서 참여자 소속(그룹)
        USER_GROUP_NAME,
        // 문서 참여자 소속(사업장)
        USER_WORKPLACE,
        // 문서 참여자 사번
        USER_EMP_ID,
        // 문서 참여자 입사일자
        USER_HIRE_DT,
        // 텍스트 입력
        INPUT_TEXT,
        // 체크박스 입력
        INPUT_CHECKBOX,
        // 서명 입력
        INPUT_SIGNATURE
    }

    /**
     * Event kinds recorded in a document task's history; SUCCESS and WRITE_COMPLETE are distinct
     * states.
     */
    enum class DocumentTaskHistoryType {
        // 요청
        REQUEST,
        // 보내기
        SEND,
        // 열람
        READ,
        // 작성 중
        WRITING,
        // 완료 (작성완료와 헷갈림 주의)
        SUCCESS,
        // 회수
        WITHDRAW,
        // 작성 완료
        WRITE_COMPLETE,
        // Task 완료
        TASK_COMPLETE
    }

    /**
     * Who may view a document; NONE means the approval line decides.
     */
    enum class DocumentViewerType {
        // 결재라인
        NONE,
        // 개인(유저)
        USER,
        // 그룹(팀)
        GROUP,
        // 리더(리더들)
        LEADER
    }

    /**
     * Lifecycle state of a sent document.
     */
    enum class Status {
        // 임시 저장
        TEMP_SAVE,
        // 발송 중 (즉시발송)
        SENDING,
        // 예약 중
        RESERVED,
        // 취소
        CANCELED,
        // 회수
        WITHDRAW,
        // 결재 대기
        WAITTING
    }

    // 참여 문서함 상단 TAB filter
    enum class TaskListFilterType {
        /**
         * Shows every task regardless of completion.
         */
        ALL,
        COMPLETE,
        INCOMPLETE
    }

    /**
     * Per-participant task state, including read tracking and delivery failure.
     */
    enum class TaskStatus {
        // 대기
        WAIT,
        // 완료
        COMPLETE,
        // 미완료
        INCOMPLETE,
        // 읽음 (열람)
        READ,
        // 안읽음 (미열람)
        NOT_READ,
        // 예약 중
        RESERVED,
        // 처리 중단 (발송 중지: 취소 등)
        CANCELED,
        // 회수됨
        WITHDRAW,
        // 수신결과 오류
        RESULT_FAIL
    }

    /**
     * Two-way kind flag for a document.
     */
    enum class Type {
        ACTIVE,
        PASSIVE
    }
}
