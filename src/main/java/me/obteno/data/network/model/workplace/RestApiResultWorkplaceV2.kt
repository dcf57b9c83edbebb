/*
 * Wraps a BODY object of workplace list data in the BaseHead response type.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BaseHead

data class RestApiResultWorkplaceV2(
    @SerializedName("BODY")
    val body: RestApiResultWorkplaceV2Body?
) : BaseHead()
