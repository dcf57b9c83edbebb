package me.obteno.io.shared.common.communication

import java.io.Serializable

/**
 * 레고 커뮤니케이션 그룹 메뉴 선택 타입
 *
 */
enum class CommunicationGroupSelectType : Serializable {

    /** 게시판 */
    BOARD,
    /** 레고 보고 */
    LEGO_REPORT,
    /** 자료실 */
    DOCUMENT
}
