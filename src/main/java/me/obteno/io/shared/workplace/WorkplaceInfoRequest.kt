/*
 * Gson request bodies for adding or updating a workplace, each field written under its JSON key.
 * Update extends Add, so an update sends every add field plus the workplace id. The @Expose marks
 * matter when Gson is set to include only exposed fields. Public @JvmField fields are filled in by
 * callers before sending.
 */
package me.obteno.io.shared.workplace

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WorkplaceInfoRequest {
    open class Add {
        @Expose
        @SerializedName("workplaceName")
        @JvmField
        var workplaceName = ""

        @Expose
        @SerializedName("workplaceAddr")
        @JvmField
        var workplaceAddr = ""

        @Expose
        @SerializedName("workplaceAddrDetail")
        @JvmField
        var workplaceAddrDetail: String? = null

        @Expose
        @SerializedName("workplaceLat")
        @JvmField
        var workplaceLat: Double? = null

        @Expose
        @SerializedName("workplaceLng")
        @JvmField
        var workplaceLng: Double? = null

        /**
         * Unlike the other nullable fields, radius starts at 100.0, so a request that never sets
         * it still sends a value.
         */
        @Expose
        @SerializedName("radius")
        @JvmField
        var radius: Double? = 100.0

        @Expose
        @SerializedName("workplaceCode")
        @JvmField
        var workplaceCode: String? = null

        @Expose
        @SerializedName("retailerId")
        @JvmField
        var retailerId: String? = null

        @Expose
        @SerializedName("regionId")
        @JvmField
        var regionId: String? = null

        @Expose
        @SerializedName("cityId")
        @JvmField
        var cityId: String? = null

        @Expose
        @SerializedName("attrList")
        @JvmField
        var attrList: List<WorkplaceAttr>? = null

        @Expose
        @SerializedName("wifiList")
        @JvmField
        var wifiList: List<WorkplaceWiFiRequest.Wifi>? = null

        @Expose
        @SerializedName("attWorkplaceAuth")
        @JvmField
        var attWorkplaceAuth: String? = null
    }

    /**
     * As a data class, its generated equals, hashCode and toString use only workplaceId and ignore
     * every inherited Add field.
     */
    data class Update(
        @Expose
        @SerializedName("workplaceId")
        @JvmField
        val workplaceId: String
    ) : Add()
}
