/*
 * Defines the Gson-mapped shapes of server responses as nested data classes, so each one is named
 * through its enclosing type. Every constructor property carries @SerializedName, so the JSON key
 * decides the mapping, and renaming a Kotlin property does not change what is read. Two key styles
 * exist side by side: camelCase keys on the flat count and flag objects, and upper-case keys under
 * a "BODY" wrapper on the two classes that extend BaseHead. Gson fills these classes by
 * reflection, so Kotlin nullability is not enforced while parsing.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Has no members of its own, and the nested classes are not inner, so they are created without an
 * outer instance.
 */
class LeaderModeResponse {

    /**
     * Nullable Int? and Float? properties let a caller tell a missing key (null) from a zero that
     * was sent. All are var, so equals and hashCode follow any later change to a field.
     */
    data class AttendanceStatus(
        @SerializedName("totalUserCount") var totalUserCount: Int?,
        @SerializedName("attendanceTargetCount") var attendanceTargetCount: Int?,
        @SerializedName("attendanceCount") var attendanceCount: Int?,
        @SerializedName("attendanceRate") var attendanceRate: Float?
    )

    data class ScheduleSummary(
        @SerializedName("working") var working: Int?,
        @SerializedName("closed") var closed: Int?,
        @SerializedName("vacation") var vacation: Int?,
        @SerializedName("education") var education: Int?,
        @SerializedName("etc") var etc: Int?,
        @SerializedName("noSchedule") var noSchedule: Int?
    )

    /**
     * Three one-field wrappers share the "count" key. {"count":3} yields count 3, while {} yields
     * null.
     */
    data class WorkplaceInfo(@SerializedName("count") var count: Int?)

    data class EmployInfo(@SerializedName("count") var count: Int?)

    data class TamProgress(@SerializedName("count") var count: Int?)

    data class WorkProgressSummary(
            @SerializedName("totalWorkCount") var totalWorkCount: Int?,
            @SerializedName("progressWorkCount") var progressWorkCount: Int?,
            @SerializedName("myAssignWorkCount") var myAssignWorkCount: Int?,
            @SerializedName("myConfirmWorkCount") var myConfirmWorkCount: Int?
    )

    data class LeaderInfo(
            @SerializedName("order") var order: ArrayList<LeaderMainMenu>?
    )

    /**
     * total is taken as sent, and nothing here derives it from the other counts, so it may differ
     * from their sum.
     */
    data class ApproveWaitCount(
            @SerializedName("delegationRequestCount") var delegationRequestCount: Int?,
            @SerializedName("checkoutCount") var checkoutCount: Int?,
            @SerializedName("leaveCount") var leaveCount: Int?,
            @SerializedName("leaveReminderCount") var leaveReminderCount: Int?,
            @SerializedName("otwCount") var otwCount: Int?,
            @SerializedName("scheduleCount") var scheduleCount: Int?,
            @SerializedName("workplaceCount") var workplaceCount: Int?,
            @SerializedName("total") var total: Int?
    )

    data class NotiAndSurveyCount(
            @SerializedName("notificationCount") var notificationCount: Int?,
            @SerializedName("surveyCount") var surveyCount: Int?
    )

    data class NotReadFrContents(
            @SerializedName("hasNotReadFrContents") var hasNotReadFrContents: Boolean?
    )

    /**
     * The flag and the list are parsed independently, so either can be null on its own.
     */
    data class NotReadLgrReport(
            @SerializedName("hasNotReadLgrReport") var hasNotReadLgrReport: Boolean?,
            @SerializedName("notReadLgrReportByLgrGroup") var notReadLgrReportByLgrGroup: ArrayList<NotReadLgrReportByLgrGroup>?
    )

    data class QuaveTraSummaryData(
        @SerializedName("BODY") val body : BODY?
    ): BaseHead() {

        // fmDTO is typed non-null, yet Gson leaves it null when "FM_SALES" is missing from the
        // BODY object, so dereferencing it without a check can throw a NullPointerException.
        data class BODY(
            @SerializedName("FM_SALES") var fmDTO: DTO
        )

        // All four fields are nullable, and the two dates stay as raw strings that are not parsed
        // here.
        data class DTO(
            @SerializedName("BRAND_INFO") var brandData: BrandData?,
            @SerializedName("CATEGORY_LIST") var categoryList: List<SalesCategoryData>?,
            @SerializedName("COLLECT_DATE") var collectData: String?,
            @SerializedName("LW_COLLECT_DATE") var lwCollectDate: String?
        )
    }

    /**
     * body is null when the response has no "BODY" key, so the report must be reached through a
     * null check.
     */
    data class AttendanceReport(
        @SerializedName("BODY") val body: BODY?
    ) : BaseHead() {

        /**
         * As with QuaveTraSummaryData, report may be null at runtime despite its type, when
         * GROUP_USER_REPORT is absent from BODY.
         */
        data class BODY(
            @SerializedName("GROUP_USER_REPORT") var report: DTO
        )

        /**
         * Unlike the camelCase models, every field here is a primitive Int or Float, so a key
         * missing from the JSON leaves the field at its default. Without "LATE_CNT", lateCnt reads
         * 0, and without "ATTENDANCE_RATE", attendanceRate reads 0.0, which cannot be told apart
         * from a real zero.
         */
        data class DTO(
            @SerializedName("TODAY_WORKER_CNT") var todayWorkerCnt: Int,
            @SerializedName("NOT_TODAY_WORKER_CNT") var notTodayWorkerCnt: Int,
            @SerializedName("NOSHOW_CNT") var noShowCnt: Int,
            @SerializedName("ATT_WAIT_CNT") var attWaitCnt: Int,
            @SerializedName("WORKING_CNT") var workingCnt: Int,
            @SerializedName("PUNCHOUT_CNT") var punchOutCnt: Int,
            @SerializedName("AWAY_CNT") var awayCnt: Int,
            @SerializedName("MOVE_CNT") var moveCnt: Int,
            @SerializedName("TOTAL_USER_CNT") var totalUserCnt: Int,
            @SerializedName("STAFF_CNT") var staffCnt: Int,
            @SerializedName("LEADER_CNT") var leaderCnt: Int,
            @SerializedName("LATE_CNT") var lateCnt: Int,
            @SerializedName("EARLY_CNT") var earlyCnt: Int,
            @SerializedName("SAME_WORKPLACE_ATT_CNT") var sameWorkplaceAttCnt: Int,
            @SerializedName("OTHER_WORKPLACE_ATT_CNT") var otherWorkplaceAttCnt: Int,
            @SerializedName("NO_SCH_CNT") var noSchCnt: Int,
            @SerializedName("TARGET_USER_CNT") var targetUserCnt: Int,
            @SerializedName("TARGET_CNT") var targetCnt: Int,
            @SerializedName("DAYOFF_CNT") var dayOffCnt: Int,
            @SerializedName("LEAVE_CNT") var leaveCnt: Int,
            @SerializedName("TRAINING_CNT") var trainingCnt: Int,
            @SerializedName("ETC_CNT") var etcCnt: Int,
            @SerializedName("ATTENDANCE_RATE") var attendanceRate: Float,
            @SerializedName("LATE_TIME_AVG") var lateTimeAvg: Int,
            @SerializedName("EARLY_TIME_AVG") var earlyTimeAvg: Int,
            @SerializedName("LATE_RATE") var lateRate: Float,
            @SerializedName("EARLY_RATE") var earlyRate: Float,
            @SerializedName("TARGET_PUNCHOUT_CNT") var targetPunchOutCnt: Int,
            @SerializedName("AUTO_CHECKOUT_RATE") var autoCheckoutRate: Float,
            @SerializedName("AUTO_CHECKOUT_CNT") var autoCheckoutCnt: Int,
            @SerializedName("AVG_STAY_RATE") var avgStayRate: Float,
            @SerializedName("MIN_STAY_RATE") var minStayRate: Float,
            @SerializedName("MAX_STAY_RATE") var maxStayRate: Float,
            @SerializedName("ABNORMAL_NSA_CNT") var abnormalNsaCnt: Int,
            @SerializedName("ABNORMAL_OWA_CNT") var abnormalOwaCnt: Int,
            @SerializedName("ABNORMAL_MOD_CNT") var abnormalModCnt: Int,
            @SerializedName("ABNORMAL_ACO_CNT") var abnormalAcoCnt: Int,
            @SerializedName("ABNORMAL_TWA_CNT") var abnormalTwaCnt: Int,
            @SerializedName("TOTAL_DATE_CNT") var totalDateCnt: Int
        )
    }
}
