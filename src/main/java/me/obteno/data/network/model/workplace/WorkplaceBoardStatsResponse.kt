/*
 * Board statistics as decoded by Gson. HEADER carries a message and status code, and BODY nests
 * FR, which holds FRG_LIST with one item per board group. Every level is nullable, so a reader
 * must null-check each step on the way down to the list.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

data class WorkplaceBoardStatsResponse(
    @SerializedName("HEADER")
    val header: Header?,
    @SerializedName("BODY")
    val body: Body?
) {
    data class Header(
        @SerializedName("MSG")
        val message: String?,
        @SerializedName("STATUS_CODE")
        val statusCode: String?
    )

    data class Body(
        @SerializedName("FR")
        val fr: FR?
    )

    data class FR(
        @SerializedName("FRG_LIST")
        val frgList: List<FrgItem>?
    )

    /**
     * Counts for one board group: total, new and pending, plus whether writing is permitted. Any
     * of these may be absent.
     */
    data class FrgItem(
        @SerializedName("FRG_ID")
        val frgId: String?,
        @SerializedName("FRG_NAME")
        val frgName: String?,
        @SerializedName("FRG_IDX")
        val frgIndex: Int?,
        @SerializedName("TOTAL_CNT")
        val totalCount: Int?,
        @SerializedName("NEW_CNT")
        val newCount: Int?,
        @SerializedName("PENDING_CNT")
        val pendingCount: Int?,
        @SerializedName("IS_PERMIT_WRITE")
        val isPermitWrite: Boolean?
    )
}
