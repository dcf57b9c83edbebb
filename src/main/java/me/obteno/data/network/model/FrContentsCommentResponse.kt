/*
 * Gson shape whose Add variant holds only a commentId string.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class FrContentsCommentResponse {
    data class Add(
        @SerializedName("commentId") val commentId: String
    )
}
