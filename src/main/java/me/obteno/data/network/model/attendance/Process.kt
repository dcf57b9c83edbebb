/*
 * Pairs a user with the record that was processed, an optional reason and the time of processing.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserDto

data class Process(
    @SerializedName("user") val user: UserDto,
    @SerializedName("processedRecord") val processedRecord: Record?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("time") val time: String
)
