/*
 * Request body asking for one applicant's approvals to be delegated to another user from startDate
 * to endDate, with an optional memo.
 */
package me.obteno.data.network.model.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class ApprovalDelegationSaveRequest(
    @Expose @SerializedName("applicantId") @JvmField val applicantId: String,
    @Expose @SerializedName("delegationTargetUserId") @JvmField val delegationTargetUserId: String,
    @Expose @SerializedName("startDate") @JvmField val startDate: String,
    @Expose @SerializedName("endDate") @JvmField val endDate: String,
    @Expose @SerializedName("requestMemo") @JvmField val requestMemo: String?
)
