/*
 * Mutable serializable city record with optional state fields; toString prints all four
 * properties, cityId and cityName included.
 */
package me.obteno.io.shared.city

import java.io.Serializable

data class City(
    var cityId: String?,
    var cityName: String?,
    var stateId: String? = null,
    var stateName: String? = null
) : Serializable {

    override fun toString(): String {
        return "City(cityId=$cityId, cityName=$cityName, stateId=$stateId, stateName=$stateName)"
    }
}
