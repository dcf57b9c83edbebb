/*
 * Gson model pairing a title string with a status string.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class LeaderMainMenu(
    @SerializedName("title")
    val title: String,
    @SerializedName("status")
    val status: String
)
