/*
 * Gson reply to a punch, made of the fields inherited from BaseHead plus a nullable BODY with
 * check, away and schedule details.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.schedule.ScheduleResponse

class PunchResponse : BaseHead() {
    /**
     * Stays null when the JSON has no BODY key, so callers must check it before reading.
     */
    @SerializedName("BODY")
    var body: Body? = null

    data class Body(
        @SerializedName("CHECK_ID")
        val checkId: String?,
        @SerializedName("CHECK_TIME")
        val checkTime: String?,
        @SerializedName("AWAY_ID")
        val awayId: String?,
        @SerializedName("AWAY_TIME")
        val awayTime: String?,
        @SerializedName("SCH_INFO")
        val schInfo: ScheduleResponse?
    )
}
