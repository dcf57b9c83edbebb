/*
 * Read-only contract for the display data of one attendance entry: actual and scheduled check-in
 * and check-out times as Joda DateTime, early and late amounts as Int, and many flags and labels
 * as nullable strings. Implementations supply every getter, and the interface itself holds no
 * state and needs no call order.
 */
package me.obteno.io.shared.attendance

import org.joda.time.DateTime

interface IContentData {
    /**
     * Returns a non-nullable Int with no unit stated here, so an implementation must give a number
     * even when no time is recorded.
     */
    fun getEarlyTime(): Int
    fun getLateTime(): Int
    fun getAttendanceTime(): DateTime?
    fun getStayData(): String?
    fun getSchWorkWorkplaceCode(): String?
    fun getZallaLinName(): String?
    fun getWorkWorkplace(): String? // 출근 근무지
    fun getQuittingTime(): DateTime?
    fun getStayRate(): Float

    /**
     * Flag-like getters from here on, such as isHalfLeave and isEarly, return String? rather than
     * Boolean, so callers compare text values.
     */
    fun getAttMaskedImg(): String?
    fun getQuitMaskedImg(): String?
    fun isHalfLeave(): String?
    fun getLeaveTypeName(): String?
    fun getSchLeaveList(): List<*>?
    fun isEarly(): String?
    fun isLate(): String?
    fun isAutoCheckout(): String?
    fun getStatus(): String?
    fun getScheduleType(): String?
    fun getScheduleDayOffTypeName(): String?
    fun getAbnormalNSA(): String?
    fun getAbnormalTWA(): String?
    fun getAbnormalMOD(): String?

    fun getAbnormalACO(): String?
    fun getAbnormalQWA(): String?
    fun getSchAttendanceTime(): DateTime?
    fun getSchQuittingTime(): DateTime?
    fun getSchMemo(): String?
    fun getSchWorkplace(): String?
    fun getSchBreakTime(): String?
    fun getScheduleDate(): String?
    fun getSchTemplateName(): String?
    fun getSchTemplateColor(): String?
}
