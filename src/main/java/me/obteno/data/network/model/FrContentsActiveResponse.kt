/*
 * Gson shape of a content list whose entries carry activeType and activeDt strings plus a nullable
 * history and a nullable comment payload.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class FrContentsActiveResponse {
    data class ListInfo (
        @SerializedName("content") val content: List<Info>
    )


    data class Info (
        @SerializedName("activeType") val activeType: String,
        @SerializedName("activeDt") val activeDt: String,
        @SerializedName("history") val history: FrHistoryResponse.Info?,
        @SerializedName("comment") val comment: FrCommentResponse.Info?
    )
}
