/*
 * Maps a JSON object whose optional "result" key becomes a nullable string.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName

data class ResultBodyDto(
    @SerializedName("result")
    val result: String? = null,
)
