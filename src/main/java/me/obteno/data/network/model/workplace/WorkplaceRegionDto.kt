/*
 * Empty holder class whose nested Info maps a region's id and name from JSON.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceRegionDto {
    data class Info(
        @SerializedName("regionId") val regionId: String?,
        @SerializedName("regionName") val regionName: String?,
    )
}
