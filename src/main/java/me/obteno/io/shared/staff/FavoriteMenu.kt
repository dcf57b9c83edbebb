package me.obteno.io.shared.staff

/**
 * Each constant's name is its only identity here, so a rename changes the stored or sent value if
 * it is persisted by name.
 */
enum class FavoriteMenu {
    /** C2E-출퇴근 내역 */
    AttendanceHistory,

    /** 메뉴 - 스케쥴 */
    Schedule,

    /** 메뉴 - 휴가 */
    Leave,

    /** 메뉴 - 연장/휴일 근무 */
    OverTimeWork,

    /** C2E-To Do List */
    Todo,

    /** C2E-프로모션 현황 */
    C2E,

    /** LGR - LGR 신청, 프로모션 활동, 진열 상태 확인, Planogram */
    LGR,

    /** Board - 공지사항 */
    Board,

    /** Chat - 채널, 최신순, 안읽음, 멘션, 전달사항 */
    Chat,

    /** 쉘프쉐어 */
    ShelfShare,

    /** Sales - 매출추출, 매출상세, 반품추이, SoO 추이, 반품상세 */
    Sales,

    /** Price - 경쟁사 변경 가격 순위, 자사 가격 올린 순위/낮춘 순위 */
    Price,

    /** Inventory - 재고 추출 */
    Inventory,

    /** TAM - 타겟 계정 관리 */
    TAM,

    /** Expense - 경비 */
    Expense,

    /** 근무지 수정 */
    ModifyWorkplaceLocation,

    /** 매니저와 채팅 */
    ChatWithManager,

    /** 도움말 */
    HelpCenter,

    /** 여정 계획 작성 */
    JourneyPlan,

    /** 서류 등록 */
    Document,

    /** ChatBot */
    ChatBot,

    /** Member Management - 가용 인원 조회 */
    MemberManagement,

    /** Workplace Management - 근무지 관리 및 설정 생성,삭제,권한 등 */
    WorkplaceManagement
}
