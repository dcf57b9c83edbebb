/*
 * Gson maps the visit-status JSON onto a HEADER/BODY structure. The body carries summary counts
 * for a workplace over a start and end date, and every field is nullable.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * 근무지 방문 현황 API 응답 모델 */
data class WorkplaceVisitStatusResponse(
    @SerializedName("HEADER")
    val header: Header?,
    @SerializedName("BODY")
    val body: Body?
) {
    /**
     * Counts are Int?, so an absent count is null rather than zero; callers choose the default.
     */
    data class Body(
        @SerializedName("VISIT_CNT")
        val visitCount: Int?,
        @SerializedName("WORKPLACE_NAME")
        val workplaceName: String?,
        @SerializedName("USER_CNT")
        val userCount: Int?,
        @SerializedName("TOTAL_WORKPLACE_CNT")
        val totalWorkplaceCount: Int?,
        @SerializedName("POSITION_CNT")
        val positionCount: Int?,
        @SerializedName("END_DATE")
        val endDate: String?,
        @SerializedName("START_DATE")
        val startDate: String?
    )

    data class Header(
        @SerializedName("MSG")
        val message: String?,
        @SerializedName("STATUS_CODE")
        val statusCode: String?
    )
}
