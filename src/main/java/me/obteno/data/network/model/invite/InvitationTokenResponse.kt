/*
 * Gson maps a JSON object with clientId, clientName, phone and userName keys onto the nested
 * SummaryUserInfoResponse; the outer class only groups it.
 */
package me.obteno.data.network.model.invite

import com.google.gson.annotations.SerializedName

class InvitationTokenResponse {
    data class SummaryUserInfoResponse(
        @SerializedName("clientId")
        val clientId: String,

        @SerializedName("clientName")
        val clientName: String,

        @SerializedName("phone")
        val phone: String,

        @SerializedName("userName")
        val userName: String,
    )
}
