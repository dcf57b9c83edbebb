/*
 * Deprecated Gson model for a region reply: it extends BaseHead and nests regions under BODY, then
 * REGION_LIST, each region with an id, a name and a workplace count.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.BaseHead

@Deprecated("")
data class WorkplaceRegion(
    @SerializedName("BODY") val body: RegionList?
) : BaseHead() {
    data class Region(
        @SerializedName("REGION_ID") val regionId: String?,
        @SerializedName("REGION_NAME") val regionName: String?,
        @SerializedName("WORKPLACE_CNT") val workplaceCnt: Int?
    )

    data class RegionList(
        @SerializedName("REGION_LIST") val regions: List<Region>
    )
}
