/*
 * Response whose BODY, or lowercase body, arrives as a raw string.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class RestApiResultString(
    @SerializedName(value = "BODY", alternate = ["body"])
    val body: String?
) : BaseHead()
