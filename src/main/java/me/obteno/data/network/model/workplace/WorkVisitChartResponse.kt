/*
 * Gson maps a workplace visit chart reply into a header with message and status code and a body
 * with the date range, position and workplace ids, and per-date visit counts. Every field is
 * nullable, so missing keys arrive as null.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

data class WorkVisitChartResponse(
    @SerializedName("HEADER")
    val header: Header?,
    @SerializedName("BODY")
    val body: Body?
) {
    data class Body(
        @SerializedName("POSITION_VISIT_CHART_LIST")
        val positionVisitChartList: List<PositionVisitChart?>?,
        @SerializedName("START_DATE")
        val startDate: String?,
        @SerializedName("END_DATE")
        val endDate: String?,
        @SerializedName("POSITION_ID")
        val positionId: String?,
        @SerializedName("WORKPLACE_ID")
        val workplaceId: String?
    )

    data class Header(
        @SerializedName("MSG")
        val message: String?,
        @SerializedName("STATUS_CODE")
        val statusCode: String?
    )

    /**
     * One chart point pairs a date string with its visit count; list entries may themselves be
     * null.
     */
    data class PositionVisitChart(
        @SerializedName("SCH_DATE")
        val scheduleDate: String?,
        @SerializedName("VISIT_CNT")
        val visitCount: Int?
    )
}
