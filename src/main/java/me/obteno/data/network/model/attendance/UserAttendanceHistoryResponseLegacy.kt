/*
 * Wraps the inherited BaseHead fields with a nullable BODY whose LIST key holds attendance history
 * entries.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.BaseHead

class UserAttendanceHistoryResponseLegacy : BaseHead() {
    @SerializedName("BODY")
    var body: Body? = null

    data class Body(
        @SerializedName("LIST")
        val history: List<RestAttendanceInfo>?
    )
}
