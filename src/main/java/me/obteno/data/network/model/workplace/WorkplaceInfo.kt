/*
 * Holds one workplace record read by Gson from upper-case JSON keys such as WORKPLACE_ID, with
 * every value, coordinates included, kept as a nullable String. All ten fields are private and
 * have no accessors. Outside code therefore sees them only through equals, hashCode and toString,
 * which each cover the same ten fields in the same order.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceInfo {
    @SerializedName("WORKPLACE_ID")
    private var workplaceId: String? = null

    @SerializedName("WORKPLACE_CODE")
    private var workplaceCode: String? = null

    @SerializedName("WORKPLACE_NAME")
    private var workplaceName: String? = null

    @SerializedName("WORKPLACE_ADDR")
    private var workplaceAddress: String? = null

    /**
     * Latitude and longitude are Strings here, so equality compares their text: "37.5" and "37.50"
     * count as different values.
     */
    @SerializedName("WORKPLACE_LAT")
    private var workplaceLatitude: String? = null

    @SerializedName("WORKPLACE_LNG")
    private var workplaceLongitude: String? = null

    @SerializedName("STATE_ID")
    private var stateId: String? = null

    @SerializedName("STATE_NAME")
    private var stateName: String? = null

    @SerializedName("CITY_ID")
    private var cityId: String? = null

    @SerializedName("CITY_NAME")
    private var cityName: String? = null

    /**
     * Two instances are equal only when both are WorkplaceInfo and every field matches; two nulls
     * match each other, but a null and a value do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkplaceInfo) return false

        if (workplaceId != other.workplaceId) return false
        if (workplaceCode != other.workplaceCode) return false
        if (workplaceName != other.workplaceName) return false
        if (workplaceAddress != other.workplaceAddress) return false
        if (workplaceLatitude != other.workplaceLatitude) return false
        if (workplaceLongitude != other.workplaceLongitude) return false
        if (stateId != other.stateId) return false
        if (stateName != other.stateName) return false
        if (cityId != other.cityId) return false
        if (cityName != other.cityName) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counting as 0; with
     * only workplaceId set, the result is workplaceId.hashCode() times 31 to the ninth power,
     * wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = workplaceId?.hashCode() ?: 0
        result = 31 * result + (workplaceCode?.hashCode() ?: 0)
        result = 31 * result + (workplaceName?.hashCode() ?: 0)
        result = 31 * result + (workplaceAddress?.hashCode() ?: 0)
        result = 31 * result + (workplaceLatitude?.hashCode() ?: 0)
        result = 31 * result + (workplaceLongitude?.hashCode() ?: 0)
        result = 31 * result + (stateId?.hashCode() ?: 0)
        result = 31 * result + (stateName?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkplaceInfo(workplaceId=$workplaceId, workplaceCode=$workplaceCode, workplaceName=$workplaceName, workplaceAddress=$workplaceAddress, workplaceLatitude=$workplaceLatitude, workplaceLongitude=$workplaceLongitude, stateId=$stateId, stateName=$stateName, cityId=$cityId, cityName=$cityName)"
    }

}
