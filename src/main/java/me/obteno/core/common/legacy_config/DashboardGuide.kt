package me.obteno.core.common.legacy_config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * Holds guide content descriptors and guide kinds shown on the dashboard.
 */
object DashboardGuide {

    /**
     * Fields are Android resource ids; Serializable so an item can travel in a Bundle or Intent.
     * path is optional and defaults to null when a guide has no link text.
     */
    data class GuideItem(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val desc: Int,
        @StringRes val path: Int? = null

    ) : Serializable

    /**
     * Dashboard Guide 종류
     */
    enum class TYPE {
        // 게시판
        BOARD,
        // 제출물
        LEGO_REPORT,
        // 전자결재
        EXPENSE,
        // 공지글 & 설문
        NOTICE_AND_SURVEY,
        // 체험판 이용
        PAYMENT_FREE_EXPERIENCE,
        // 요금제 적용
        PAYMENT_PRO_OR_STANDARD,
        // Standard 플렌부터 사용 가능한 기능
        FEATURE_PROVIDE_IN_STANDARD,
        // Pro 플렌부터 사용 가능한 기능
        FEATURE_PROVIDE_IN_PRO,
        // Enterprise 플렌부터 사용 가능한 기능
        FEATURE_PROVIDE_IN_ENTERPRISE,
        // 사업장
        WORKPLACE,
        // 소속 추가
        ADD_WORKPLACE,
        // 구성원 일괄 등록
        ADD_USER_BULK,
        // 소속(그룹) 일괄등록
        ADD_WORKPLACE_BULK,
        // 클라이언트 설정하기
        CLIENT_SETTING,
        // 외근/교육/회의 기본 적용 설정하기
        ASSIGNMENT_RULE_SETTING,
        // 휴가 사용 기준 설정
        WORK_POLICY_SETTING,
        // 임신 출산 기간
        MATERNITY_WORK_POLICY_SETTING,
        // 임시 비밀번호 변경
        TEMP_PASSWORD_SETTING,
        // IP(외부 접근 ON/OFF)
        LOGIN_ACCESS,
        // 링크 공유 제한
        LINK_SHARING_RESTRICTION
    }
}
