package me.obteno.io.shared.schedule.valid

import java.io.Serializable

/**
 * 중복 스케줄 정보
 *
 * @property SCH_DATE String? 스케줄 날짜
 * @property OTW_DATE String? OT 날짜
 * @property ATTENDANCE_TIME String? 출근 시간
 * @property QUITTING_TIME String? 퇴근 시간
 * @property OTW_START_TIME String? OT 시작 시간
 * @property OTW_END_TIME String? OT 종료 시간
 */
data class InvalidDuplicationOt(
    val SCH_DATE: String? = null,
    val OTW_DATE: String? = null,
    val ATTENDANCE_TIME: String? = null,
    val QUITTING_TIME: String? = null,
    val OTW_START_TIME: String? = null,
    val OTW_END_TIME: String? = null
) : Serializable
