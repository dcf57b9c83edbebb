package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * 결과 Body Boolean
 */
data class ResultBodyBooleanDto(
    @SerializedName("result")
    val result: Boolean
)
