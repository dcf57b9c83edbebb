/*
 * Gson reads invitation history into ListInfo, whose content list holds one Info per invitation,
 * pairing receiver and nullable sender user data with status and regDt strings.
 */
package me.obteno.data.network.model.invite

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

class UserInvitationHistoryResponse {
    data class ListInfo(
        @SerializedName("content")
        val content: List<Info>,
    )

    /**
     * Status and regDt stay raw strings, so Gson checks no value set or date format when reading
     * them.
     */
    data class Info(
        @SerializedName("invitationReceiveUserInfo")
        val invitationReceiveUserInfo: UserInfoDto.Default,

        @SerializedName("invitationSendUserInfo")
        val invitationSendUserInfo: UserInfoDto.Default?,

        @SerializedName("userInvitationStatus")
        val userInvitationStatus: String,

        @SerializedName("regDt")
        val regDt: String,
    )
}
