/*
 * Gson-mapped reply that carries back the identifier of a comment.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

data class AddResponse(
    @SerializedName("commentId")
    val commentId: String
)
