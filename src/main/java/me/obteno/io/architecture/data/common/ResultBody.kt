package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 처리 결과 Body
 */
data class ResultBody(
    @SerializedName("result")
    var result: String,
) : Serializable
