package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Return Body
 */
data class ResultBodyDto(
    @SerializedName("result")
    val result: String
)
