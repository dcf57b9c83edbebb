/*
 * Carries the parameters of a group attendance list query as a JSON object whose keys come from
 * the SerializedName annotations, so renaming a Kotlin property leaves the wire key unchanged.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName

/**
 * Only date must be given; every filter, sort, search and page field defaults to null, and each
 * list filter is a single string rather than a collection.
 */
data class RestGroupAttendanceListRequest(
    @SerializedName("DATE")
    val date: String,
    @SerializedName("FILTER")
    val filter: String? = null,
    @SerializedName("SORT_TYPE")
    val sortType: String? = null,
    @SerializedName("GROUP_LIST")
    val groupList: String? = null,
    @SerializedName("POSITION_LIST")
    val positionList: String? = null,
    @SerializedName("USER_GRADE_LIST")
    val userGradeList: String? = null,
    @SerializedName("RETAILER_LIST")
    val retailerList: String? = null,
    @SerializedName("REGION_LIST")
    val regionList: String? = null,
    @SerializedName("STATE_LIST")
    val stateList: String? = null,
    @SerializedName("CITY_LIST")
    val cityList: String? = null,
    @SerializedName("WORKPLACE_LIST")
    val workplaceList: String? = null,
    @SerializedName("SEARCH_NAME")
    val searchName: String? = null,
    @SerializedName("PAGE")
    val page: Int? = null,
)
