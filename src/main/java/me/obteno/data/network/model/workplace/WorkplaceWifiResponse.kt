/*
 * Holds the match reply: a nullable list of default workplace info entries.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * match 함수 Response
 */
class WorkplaceWifiResponse {
    data class Match(
        @SerializedName("list")
        val list: List<WorkplaceInfoDto.Default>?
    )
}
