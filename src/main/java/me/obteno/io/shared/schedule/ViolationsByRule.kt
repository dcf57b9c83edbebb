package me.obteno.io.shared.schedule

import androidx.annotation.Keep

import me.obteno.io.shared.user.User

import org.joda.time.DateTime

/**
 * 스케줄 룰 검증 위반 데이터
 *
 * @property ruleId String 룰 ID
 * @property ruleMessage String 룰 메시지
 * @property violations List<Violation> 위반 내역
 *
 */
data class ViolationsByRule(
    val ruleId: String,
    val ruleMessage: String,
    @Keep val violations: List<Violation>
) {

    /**
     * 스케줄 룰 검증 위반 내역
     *
     * @property validationPeriodMessage String 검증 기간 안내 메시지
     * @property violationCountMessage String 위반 횟수 안내 메시지
     * @property violationThresholdMessage String? 위반 기준 횟수 안내 메시지
     * @property validationStartDate DateTime 검증 기준 시작일
     * @property violationUser User? 위반 사용자
     */
    data class Violation(
        val validationPeriodMessage: String,
        val violationCountMessage: String,
        @Keep val validationStartDate: DateTime,
        val violationThresholdMessage: String?
    ) {
        /**
         * Kept out of the constructor, so two violations differing only by user compare equal, and
         * copy drops the user.
         */
        @Keep var violationUser: User? = null
    }
}
