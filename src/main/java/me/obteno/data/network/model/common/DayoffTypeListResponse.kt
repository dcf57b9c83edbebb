/*
 * Returns the dayoff types together with separate counts of the active and inactive ones, all
 * declared non-null.
 */
package me.obteno.data.network.model.common

data class DayoffTypeListResponse(
    var dayoffTypeInfoList: List<DayoffTypeInfo>,
    var activeDayoffTypeCnt: Int,
    var inactiveDayoffTypeCnt: Int
)
