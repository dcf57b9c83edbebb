/*
 * Wraps the BODY array of temporary workplaces, and body stays null when the key is absent.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class TempWorkplacesResponse(
    @SerializedName("BODY")
    val body: List<TEMP_WORKPLACE>? = null // 임시 출근지 리스트
) : BaseHead()
