/*
 * Immutable Gson-mapped, serializable pair of channel division id and name, each defaulting to an
 * empty string.
 */
package me.obteno.io.shared.channel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Channel(
        @SerializedName("channelDivId")
        val channelDivId: String = "",
        @SerializedName("channelDivName")
        val channelDivName: String = ""
) : Serializable
