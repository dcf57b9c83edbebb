/*
 * Gson-mapped page of comments, with the page's items and the server-reported last, total, size
 * and empty values.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

data class CommentResponse(
    @SerializedName("content")
    val content: List<CommentInfo>,
    @SerializedName("last")
    val last: Boolean,
    @SerializedName("total")
    val total: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("empty")
    val empty: Boolean
)
