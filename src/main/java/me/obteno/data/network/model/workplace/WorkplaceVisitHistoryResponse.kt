/*
 * Gson maps the visit-history JSON onto a HEADER/BODY structure. The body carries a list of
 * history entries plus its date range, type and paging fields. Every field is nullable, so a
 * missing key yields null and callers must null-check before use.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * 방문 이력 API 응답 모델 */
data class WorkplaceVisitHistoryResponse(
    @SerializedName("HEADER")
    val header: Header?,
    @SerializedName("BODY")
    val body: Body?
) {
    /**
     * IS_LAST arrives as a String rather than a Boolean, so callers compare its text themselves.
     */
    data class Body(
        @SerializedName("HISTORY_LIST")
        val histories: List<HistoryItemResponse>?,
        @SerializedName("END_DATE")
        val endDate: String?,
        @SerializedName("START_DATE")
        val startDate: String?,
        @SerializedName("IS_LAST")
        val isLast: String?,
        @SerializedName("TOTAL_CNT")
        val totalCount: Int?,
        @SerializedName("TYPE")
        val type: String?
    )

    /**
     * IS_LEADER is text too; unlike the record model's entry, this one also carries POSITION_ID.
     */
    data class HistoryItemResponse(
        @SerializedName("GROUP_NAME")
        val groupName: String?,
        @SerializedName("USER_ID")
        val userId: String?,
        @SerializedName("USER_NAME")
        val userName: String?,
        @SerializedName("POSITION_NAME")
        val positionName: String?,
        @SerializedName("POSITION_ID")
        val positionId: String?,
        @SerializedName("USER_REG_IMG")
        val userRegImg: String?,
        @SerializedName("IS_LEADER")
        val isLeader: String?,
        @SerializedName("VISIT_DT")
        val visitDateTime: String?,
        @SerializedName("GROUP_ID")
        val groupId: String?
    )

    data class Header(
        @SerializedName("MSG")
        val message: String?,
        @SerializedName("STATUS_CODE")
        val statusCode: String?
    )
}
