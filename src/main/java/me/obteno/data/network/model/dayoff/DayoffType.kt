/*
 * Holds a day-off type that Gson fills from upper-case JSON keys.
 */
package me.obteno.data.network.model.dayoff

import com.google.gson.annotations.SerializedName

data class DayoffType(
    @SerializedName("DAYOFF_TYPE_ID") val dayoffTypeId: String,
    @SerializedName("DAYOFF_TYPE_NAME") val dayoffTypeName: String,
)
