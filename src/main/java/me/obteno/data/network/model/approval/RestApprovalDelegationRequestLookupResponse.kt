/*
 * Describes one page of delegated-approval requests as JSON-mapped data classes: the outer class
 * holds the request list, a total count and an optional isLast flag, and each nested entry
 * describes one delegation between an applicant and a target user. Every property is bound to its
 * JSON key through SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 * Dates and statuses stay raw strings for callers to parse.
 */
package me.obteno.data.network.model.approval

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

/**
 * 대리 결재 요청 목록 응답
 */
data class RestApprovalDelegationRequestLookupResponse(
    @SerializedName("delegationRequests")
    val delegationRequests: List<ApprovalDelegationRequest>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("isLast")
    val isLast: Boolean? = null
) {
    /**
     * The memo fields, processor, regUser and processedDt are nullable and may be missing from the
     * JSON, whereas the identifiers, dates, requestStatus and both flags are declared non-null.
     */
    data class ApprovalDelegationRequest(
        @SerializedName("delegationId")
        val delegationId: String,
        @SerializedName("clientId")
        val clientId: String,
        @SerializedName("applicant")
        val applicant: UserInfoDto.Simple,
        @SerializedName("delegationTargetUser")
        val delegationTargetUser: UserInfoDto.Simple,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("endDate")
        val endDate: String,
        /**
         * 결재요청 결과
         */
        @SerializedName("requestStatus")
        val requestStatus: String,
        @SerializedName("requestMemo")
        val requestMemo: String? = null,
        @SerializedName("cancelMemo")
        val cancelMemo: String? = null,
        @SerializedName("rejectMemo")
        val rejectMemo: String? = null,
        @SerializedName("processor")
        val processor: UserInfoDto.Simple? = null,
        @SerializedName("regUser")
        val regUser: UserInfoDto.Simple? = null,
        @SerializedName("requestDt")
        val requestDt: String,
        @SerializedName("processedDt")
        val processedDt: String? = null,
        @SerializedName("isExpired")
        val isExpired: Boolean,
        @SerializedName("isDelegationRequestApprover")
        val isDelegationRequestApprover: Boolean
    )
}
