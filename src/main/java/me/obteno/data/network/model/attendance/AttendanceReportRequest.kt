/*
 * Builds the body of an attendance report request. Only date is required, and every filter list
 * defaults to null.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, but Gson still reads them by reflection. With default Gson settings,
 * null filters are left out of the JSON entirely.
 */
data class AttendanceReportRequest(
    @SerializedName("DATE")
    private val date: String,
    @SerializedName("GROUP_LIST")
    private val groupList: String?=null,
    @SerializedName("POSITION_LIST")
    private val positionList: String?=null,
    @SerializedName("USER_GRADE_LIST")
    private val userGradeList: String?=null,
    @SerializedName("RETAILER_LIST")
    private val retailerList: String?=null,
    @SerializedName("REGION_LIST")
    private val regionList: String?=null,
    @SerializedName("STATE_LIST")
    private val stateList: String?=null,
    @SerializedName("CITY_LIST")
    private val cityList: String?=null,
    @SerializedName("WORKPLACE_LIST")
    private val workplaceList: String?=null
)
