/*
 * Request body for a paged lookup of approval delegation requests between two dates, with optional
 * filters by name, group, position, grade, workplace and request status.
 */
package me.obteno.data.network.model.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class ApprovalDelegationRequestLookupRequest(
    @Expose @SerializedName("delegationStartDate") @JvmField val delegationStartDate: String,
    @Expose @SerializedName("delegationEndDate") @JvmField val delegationEndDate: String,
    @Expose @SerializedName("searchType") @JvmField val searchType: String?,
    @Expose @SerializedName("searchName") @JvmField val searchName: String?,
    @Expose @SerializedName("groupIds") @JvmField val groupIds: List<String>?,
    @Expose @SerializedName("positionIds") @JvmField val positionIds: List<String>?,
    @Expose @SerializedName("gradeIds") @JvmField val gradeIds: List<String>?,
    @Expose @SerializedName("workplaceIds") @JvmField val workplaceIds: List<String>?,
    @Expose @SerializedName("requestStatus") @JvmField val requestStatus: String?,
    @Expose @SerializedName("page") @JvmField val page: Int,
    @Expose @SerializedName("record") @JvmField val record: Int = 20,
    @Expose @SerializedName("sortType") @JvmField val sortType: String = "REQUEST_DATE_TIME",
    @Expose @SerializedName("direction") @JvmField val direction: String = "DESC"
)
