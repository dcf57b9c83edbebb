/*
 * Gson maps a JSON object with statusId and invitationStatus strings into the nested Default
 * class, which the outer class only groups.
 */
package me.obteno.data.network.model.invite

import com.google.gson.annotations.SerializedName

class UserInvitationStatusResponse {
    data class Default(
        @SerializedName("statusId")
        val statusId: String,

        @SerializedName("invitationStatus")
        val invitationStatus: String,
    )
}
