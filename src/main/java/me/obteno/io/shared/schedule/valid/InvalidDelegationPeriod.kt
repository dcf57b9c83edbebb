package me.obteno.io.shared.schedule.valid

import java.io.Serializable

/**
 * 스케줄 위임 유효 기간 정보
 *
 * @property startDate String? 유효 시작 날짜
 * @property endDate String? 유효 종료 날짜
 */
data class InvalidDelegationPeriod(val startDate: String?, val endDate: String?) : Serializable
