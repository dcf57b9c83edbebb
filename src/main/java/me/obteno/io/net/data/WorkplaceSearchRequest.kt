/*
 * Carries the filters and paging for a workplace search. Every filter may be null, and
 * isUserWorkplace defaults to the string "0".
 */
package me.obteno.io.net.data

data class WorkplaceSearchRequest(
    val userLat: Double?,
    val userLng: Double?,
    val searchName: String?,
    val workplaceList: List<String>?,
    val retailerList: List<String>?,
    val regionList: List<String>?,
    val stateList: List<String>?,
    val cityList: List<String>?,
    val isUserWorkplace: String = "0",
    val page: Int,
    val records: Int
)
