/*
 * Collects the request bodies for leave-reminder approval calls, each a data class that Gson
 * writes under its @SerializedName keys. @Expose on every property keeps them in output from a
 * Gson set to exclude unexposed fields. Two classes set an approval process on plans, and three
 * carry date-range and group, position and grade filters for listing.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaveReminderApproveRequest {
    /**
     * Sets aprvProcess on one plan. By default Gson omits null fields, so a null message is left
     * out of the JSON.
     */
    data class SetAprvProcess(
        @Expose @SerializedName("planId") @JvmField val planId: String,
        @Expose @SerializedName("aprvProcess") @JvmField val aprvProcess: String,
        @Expose @SerializedName("message") @JvmField val message: String?
    )

    /**
     * Bulk form of SetAprvProcess that applies one aprvProcess to every id in planList, with no
     * message.
     */
    data class SetAprvList(
        @Expose @SerializedName("planList") @JvmField val planList: List<String>,
        @Expose @SerializedName("aprvProcess") @JvmField val aprvProcess: String
    )

    /**
     * Only startDate, endDate and page have no default, so a caller supplies those and names only
     * the filters it needs. records defaults to 20 per page.
     */
    data class ApproveCompleteList(
        @Expose @SerializedName("startDate") @JvmField val startDate : String?,
        @Expose @SerializedName("endDate") @JvmField val endDate : String?,
        @Expose @SerializedName("reminderType") @JvmField val reminderType : String? = null,
        @Expose @SerializedName("groupList") @JvmField val groupList : List<String>? = null,
        @Expose @SerializedName("positionList") @JvmField val positionList : List<String>? = null,
        @Expose @SerializedName("userGradeList") @JvmField val userGradeList : List<String>? = null,
        @Expose @SerializedName("aprvProcess") @JvmField val aprvProcess : String? = null,
        @Expose @SerializedName("sortType") @JvmField val sortType : String? = null,
        @Expose @SerializedName("orderType") @JvmField val orderType : String? = null,
        @Expose @SerializedName("searchType") @JvmField val searchType: String? = null,
        @Expose @SerializedName("searchName") @JvmField val searchName: String? = null,
        @Expose @SerializedName("page") @JvmField val page : Int,
        @Expose @SerializedName("records") @JvmField val records : Int = 20
    )

    /**
     * Has no page, records, sort or aprvProcess fields and no defaults, so every filter must be
     * passed explicitly, as null when unused.
     */
    data class ApproveDefault(
        @Expose @SerializedName("startDate") @JvmField val startDate : String?,
        @Expose @SerializedName("endDate") @JvmField val endDate : String?,
        @Expose @SerializedName("reminderType") @JvmField val reminderType : String?,
        @Expose @SerializedName("groupList") @JvmField val groupList : List<String>?,
        @Expose @SerializedName("positionList") @JvmField val positionList : List<String>?,
        @Expose @SerializedName("userGradeList") @JvmField val userGradeList : List<String>?,
        @Expose @SerializedName("searchType") @JvmField val searchType: String?,
        @Expose @SerializedName("searchName") @JvmField val searchName: String?
    )

    /**
     * Like ApproveCompleteList, but filters on status instead of aprvProcess and has no
     * searchType.
     */
    data class ApproveWaitList (
        @Expose @SerializedName("startDate") @JvmField val startDate : String?,
        @Expose @SerializedName("endDate") @JvmField val endDate : String?,
        @Expose @SerializedName("reminderType") @JvmField val reminderType : String? = null,
        @Expose @SerializedName("groupList") @JvmField val groupList : List<String>? = null,
        @Expose @SerializedName("positionList") @JvmField val positionList : List<String>? = null,
        @Expose @SerializedName("userGradeList") @JvmField val userGradeList : List<String>? = null,
        @Expose @SerializedName("status") @JvmField val status : String? = null,
        @Expose @SerializedName("sortType") @JvmField val sortType : String? = null,
        @Expose @SerializedName("orderType") @JvmField val orderType : String? = null,
        @Expose @SerializedName("searchName") @JvmField val searchName: String? = null,
        @Expose @SerializedName("page") @JvmField val page : Int,
        @Expose @SerializedName("records") @JvmField val records : Int = 20
    )
}
