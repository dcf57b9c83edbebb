/*
 * Request bodies for leave reminder status queries, written as JSON by Gson using the keys in each
 * @SerializedName. ReminderListFilter carries the same filter keys as CommonFilter plus status,
 * search, sort and paging, and embeds a StatusOrder object under "statusOrder". @JvmField makes
 * each property a public field with no getter for Java callers. @Expose only matters when Gson is
 * built to skip unexposed fields, and with Gson's default settings null properties are left out of
 * the JSON.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds no fields of its own; it only groups the nested types, which are referenced as
 * LeaveReminderStatusRequest.CommonFilter and so on.
 */
class LeaveReminderStatusRequest {
    /**
     * All fourteen parameters are nullable but have no defaults, so every caller must pass each
     * one, even when it is null.
     */
    data class CommonFilter(
        @Expose @SerializedName("year") @JvmField val year: Int?,
        @Expose @SerializedName("startDate") @JvmField val startDate: String?,
        @Expose @SerializedName("endDate") @JvmField val endDate: String?,
        @Expose @SerializedName("leaveReminderType") @JvmField val leaveReminderType: String?,
        @Expose @SerializedName("groupList") @JvmField val groupList: List<String>?,
        @Expose @SerializedName("positionList") @JvmField val positionList: List<String>?,
        @Expose @SerializedName("userGradeList") @JvmField val userGradeList: List<String>?,
        @Expose @SerializedName("userAttrOptionList") @JvmField val userAttrOptionList: List<String>?,
        @Expose @SerializedName("userList") @JvmField val userList: List<String>?,
        @Expose @SerializedName("retailerList") @JvmField val retailerList: List<String>?,
        @Expose @SerializedName("regionList") @JvmField val regionList: List<String>?,
        @Expose @SerializedName("stateList") @JvmField val stateList: List<String>?,
        @Expose @SerializedName("cityList") @JvmField val cityList: List<String>?,
        @Expose @SerializedName("workplaceList") @JvmField val workplaceList: List<String>?
    )

    /**
     * Does not extend CommonFilter, so a shared key renamed there must be renamed here too. Page
     * is the only required argument, so ReminderListFilter(page = 1) under default Gson settings
     * sends only page and records (20).
     */
    data class ReminderListFilter(
        @Expose @SerializedName("year") @JvmField val year: Int? = null,
        @Expose @SerializedName("startDate") @JvmField val startDate: String? = null,
        @Expose @SerializedName("endDate") @JvmField val endDate: String? = null,
        @Expose @SerializedName("leaveReminderType") @JvmField val leaveReminderType: String? = null,
        @Expose @SerializedName("groupList") @JvmField val groupList: List<String>? = null,
        @Expose @SerializedName("positionList") @JvmField val positionList: List<String>? = null,
        @Expose @SerializedName("userGradeList") @JvmField val userGradeList: List<String>? = null,
        @Expose @SerializedName("userAttrOptionList") @JvmField val userAttrOptionList: List<String>? = null,
        @Expose @SerializedName("userList") @JvmField val userList: List<String>? = null,
        @Expose @SerializedName("retailerList") @JvmField val retailerList: List<String>? = null,
        @Expose @SerializedName("regionList") @JvmField val regionList: List<String>? = null,
        @Expose @SerializedName("stateList") @JvmField val stateList: List<String>? = null,
        @Expose @SerializedName("cityList") @JvmField val cityList: List<String>? = null,
        @Expose @SerializedName("workplaceList") @JvmField val workplaceList: List<String>? = null,
        @Expose @SerializedName("status") @JvmField val status: String? = null,
        @Expose @SerializedName("statusOrder") @JvmField val statusOrder: StatusOrder? = null,
        @Expose @SerializedName("searchName") @JvmField val searchName: String? = null,
        @Expose @SerializedName("page") @JvmField val page: Int,
        @Expose @SerializedName("records") @JvmField val records: Int = 20
    )

    /**
     * Both values are free-form strings and nothing here checks them.
     */
    data class StatusOrder(
        @Expose @SerializedName("sortType") @JvmField val sortType: String?,
        @Expose @SerializedName("orderType") @JvmField val orderType: String?
    )
}
