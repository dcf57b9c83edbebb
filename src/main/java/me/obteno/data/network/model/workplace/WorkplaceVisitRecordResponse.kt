/*
 * Gson maps the visit-record JSON onto a HEADER/BODY structure. The body holds the date range,
 * paging fields and a list of visits under the LIST key. Here fields are declared non-null, with
 * only the user image optional.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * 방문 기록 API 응답 DTO
 */
data class WorkplaceVisitRecordResponse(
    @SerializedName("HEADER")
    val header: Header,
    @SerializedName("BODY")
    val body: Body
) {
    /**
     * TOTAL_CNT comes as an Int, while IS_LAST stays a String for callers to compare.
     */
    data class Body(
        @SerializedName("END_DATE")
        val endDate: String,
        @SerializedName("START_DATE")
        val startDate: String,
        @SerializedName("IS_LAST")
        val isLast: String,
        @SerializedName("TOTAL_CNT")
        val totalCount: Int,
        @SerializedName("LIST")
        val visitList: List<VisitDetail>
    )

    data class Header(
        @SerializedName("MSG")
        val message: String,
        @SerializedName("STATUS_CODE")
        val statusCode: String
    )

    /**
     * Each visit names the user and group; VISIT_DT and IS_LEADER stay raw strings for callers to
     * parse.
     */
    data class VisitDetail(
        @SerializedName("GROUP_NAME")
        val groupName: String,
        @SerializedName("USER_ID")
        val userId: String,
        @SerializedName("USER_NAME")
        val userName: String,
        @SerializedName("POSITION_NAME")
        val positionName: String,
        @SerializedName("USER_REG_IMG")
        val userRegImg: String?,
        @SerializedName("IS_LEADER")
        val isLeader: String,
        @SerializedName("VISIT_DT")
        val visitDateTime: String,
        @SerializedName("GROUP_ID")
        val groupId: String
    )
}
