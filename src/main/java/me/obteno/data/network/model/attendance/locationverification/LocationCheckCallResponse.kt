/*
 * Models a JSON reply that nests the list of location check calls inside replyWaitList; each Line
 * has a call id, two date-time strings and a reply limit in whole minutes.
 */
package me.obteno.data.network.model.attendance.locationverification

import com.google.gson.annotations.SerializedName

data class LocationCheckCallResponse(
    val replyWaitList: ReplyWaitList
) {

    data class ReplyWaitList(val list: List<Line>) {
        data class Line(
            @SerializedName("callId")
            val callId: String,
            @SerializedName("callDt")
            val callDt: String,
            @SerializedName("replyLimitMinutes")
            val replyLimitMinutes: Int,
            @SerializedName("replyTakenLimitDt")
            val replyTakenLimitDt: String,
            @SerializedName("isUseFaceAuth")
            val isUseFaceAuth: Boolean
        )
    }
}
