/*
 * Gson maps a change-history response. ScheduleAndAttendance pairs one user with a list of
 * ChangeHistory entries. Each entry combines a HistoryType, an optional processor and nullable
 * attendance or schedule details from FeatureHistory. AbnormalAttendance bundles seven
 * abnormal-attendance flags.
 */
package me.obteno.data.network.model.history

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserInfoDto

class ChangeHistoryResponse {
    /**
     * Kotlin marks these fields non-null, but Gson does not enforce that, so a missing key still
     * yields null at runtime.
     */
    data class HistoryType(
        /**
         * 기능 타입
         */
        @SerializedName("featureType")
        val featureType: String,

        @SerializedName("changeType")
        val changeType: String,

        /**
         * 액션 타입 명 (약어)
         */
        @SerializedName("changeTypeName")
        val changeTypeName: String,

        )

    /**
     * All timestamps stay raw strings without parsing. Unlike the nullable request fields,
     * processedAt is declared non-null.
     */
    data class ChangeHistory(
        @SerializedName("historyType")
        val historyType: HistoryType,

        @SerializedName("processor")
        val processor: UserInfoDto.Default?,

        @SerializedName("attHistoryDetail")
        val attHistoryDetail: FeatureHistory.AttendanceRecord?,

        /**
         * 기능 타입이 스케줄&기타일 경우 이력상세
         */
        @SerializedName("schHistoryDetail")
        val schHistoryDetail: FeatureHistory.Schedule?,

        /**
         * 등록 요청일시
         */
        @SerializedName("requestedDateTime")
        val requestedDateTime: String?,

        /**
         * 등록 요청 사유
         */
        @SerializedName("requestedReason")
        val requestedReason: String?,

        @SerializedName("processedAt")
        val processedAt: String,
    )

    /**
     * Only late and early use Default and carry minutes. The other five use WithOutTime and hold
     * just the flag and reason.
     */
    data class AbnormalAttendance(
        @SerializedName("late")
        val late: AbnormalAttendanceHistory.Default,
        @SerializedName("early")
        val early: AbnormalAttendanceHistory.Default,
        @SerializedName("noSchedulePunchIn")
        val noSchedulePunchIn: AbnormalAttendanceHistory.WithOutTime,
        @SerializedName("otherWorkplacePunchIn")
        val otherWorkplacePunchIn: AbnormalAttendanceHistory.WithOutTime,
        @SerializedName("autoPunchOut")
        val autoPunchOut: AbnormalAttendanceHistory.WithOutTime,
        @SerializedName("modified")
        val modified: AbnormalAttendanceHistory.WithOutTime,
        @SerializedName("zallaLinPunchInOut")
        val zallaLinPunchInOut: AbnormalAttendanceHistory.WithOutTime,
    )

    /**
     * Gson fills changeHistories in the order of the JSON array.
     */
    data class ScheduleAndAttendance(
        @SerializedName("userInfo")
        val userInfo: UserInfoDto.Default,

        @SerializedName("changeHistories")
        val changeHistories: List<ChangeHistory>,
    )
}
