/*
 * Gson-mapped record of one activity entry, pairing its type and timestamp strings with an
 * optional history item and an optional comment.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.FrHistoryResponse

data class ActiveCommentInfoDto(
    @SerializedName("activeType")
    val activeType: String,
    @SerializedName("activeDt")
    val activeDt: String,
    @SerializedName("history")
    val history: FrHistoryResponse.Info?,
    @SerializedName("comment")
    val comment: CommentInfo?
)
