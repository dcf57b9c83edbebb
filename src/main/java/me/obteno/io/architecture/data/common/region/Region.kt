/*
 * Holds a region id and name, filled by Gson through the serialized names and compared by both
 * fields.
 */
package me.obteno.io.architecture.data.common.region

import com.google.gson.annotations.SerializedName

class Region {

    @SerializedName("regionId")
    private lateinit var regionId: String

    @SerializedName("regionName")
    lateinit var regionName: String

    /**
     * Reading either lateinit field before it is set throws UninitializedPropertyAccessException,
     * here and in hashCode and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Region) return false

        if (regionId != other.regionId) return false
        if (regionName != other.regionName) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields that equals compares, so equal regions hash alike.
        var result = regionId.hashCode()
        result = 31 * result + regionName.hashCode()
        return result
    }

    override fun toString(): String = "Region(regionId=$regionId, regionName=$regionName)"
}
