/*
 * Integer counts per status, with all kept alongside wait, approve, reject and cancel, and no sum
 * checked here.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class Statistics(
    @SerializedName("all") val all: Int,
    @SerializedName("wait") val wait: Int,
    @SerializedName("approve") val approve: Int,
    @SerializedName("reject") val reject: Int,
    @SerializedName("cancel") val cancel: Int
)
