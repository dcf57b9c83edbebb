/*
 * Parses a confirmation reply whose BODY lists temporary workplaces, each with a distance.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class ZallaLinConfirm : BaseHead() {
    @SerializedName("BODY")
    var body: List<Info>? = null

    /**
     * Reads the same keys as TEMP_WORKPLACE but as numbers: lat, lng and distance are non-null
     * primitives, while radius may be null.
     */
    data class Info(
        @SerializedName("TEMP_WORKPLACE_ID")
        var workplaceId: String?,
        @SerializedName("TEMP_WORKPLACE_NAME")
        var workplaceName: String?,
        @SerializedName("TEMP_WORKPLACE_LAT")
        var workplaceLat: Double,
        @SerializedName("TEMP_WORKPLACE_LNG")
        var workplaceLng: Double,
        @SerializedName("TEMP_WORKPLACE_RADIUS")
        var workplaceRadius: Double?,
        @SerializedName("TEMP_WORKPLACE_REASON")
        var workplaceReason: String?,
        @SerializedName("DISTANCE")
        var distance: Int
    )
}
