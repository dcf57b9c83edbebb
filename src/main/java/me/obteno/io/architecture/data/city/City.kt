/*
 * Gson model for a city, keyed by the JSON names in the annotations; its setters are private, so
 * values come only from deserialization. Equality, hashing and toString all compare or print the
 * same three fields, including the nested state.
 */
package me.obteno.io.architecture.data.city

import com.google.gson.annotations.SerializedName
import me.obteno.io.architecture.data.state.State

class City {
    @SerializedName("cityId")
    var cityId: String? = null
        private set

    @SerializedName("cityName")
    var cityName: String? = null
        private set

    @SerializedName("stateInfo")
    private var stateInfo: State? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is City) return false

        if (cityId != other.cityId) return false
        if (cityName != other.cityName) return false
        if (stateInfo != other.stateInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0; with all three fields null the hash is 0.
        var result = cityId?.hashCode() ?: 0
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (stateInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "City(cityId=$cityId, cityName=$cityName, stateInfo=$stateInfo)"
    }
}
