/*
 * Gson shape of one comment with its id, author and isAt flag; text and image path are both
 * nullable, and regDt stays an unparsed string.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserInfoDto

class FrCommentResponse {
    data class Info(
        @SerializedName("commentId") val commentId: String,
        @SerializedName("userInfo") val userInfo: UserInfoDto.Simple,
        @SerializedName("comment") val comment: String?,
        @SerializedName("imgPath") val imgPath: String?,
        @SerializedName("isAt") val isAt: Boolean,
        @SerializedName("regDt") val regDt: String
    )
}
