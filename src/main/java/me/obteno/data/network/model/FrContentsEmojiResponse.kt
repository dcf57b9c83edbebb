/*
 * Gson maps an emoji reaction payload into these nested shapes: a total count, one summary per
 * emoji and a list of individual entries.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

class FrContentsEmojiResponse {
    /**
     * Every field is nullable, so a key absent from the JSON becomes null here.
     */
    data class Response (
        @SerializedName("totalCnt")
        var totalCnt: Int?,
        @SerializedName("summaryList")
        var summaryList: List<Summary>?,
        @SerializedName("list")
        var list: List<Info>?
    )

    /**
     * Gson fills fields by reflection, so a missing key still leaves null despite the non-null
     * types.
     */
    data class Info (
        @SerializedName("userInfo")
        var userInfo: UserInfoDto.Simple,
        @SerializedName("emoji")
        var emoji: String,
        @SerializedName("regDt")
        var regDt: String,
    )

    data class Summary (
        @SerializedName("emoji")
        var emoji: String,
        @SerializedName("selected")
        var selected: Boolean,
        @SerializedName("count")
        var count: Int,
    )
}
