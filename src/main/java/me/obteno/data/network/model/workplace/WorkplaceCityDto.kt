/*
 * Gson holder for a city's id, name and nested state info, keyed in camelCase JSON.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceCityDto {

    data class Info(@SerializedName("cityId") var cityId: String?,
                    @SerializedName("cityName") var cityName: String?,
                    @SerializedName("stateInfo") var stateInfo: WorkplaceStateDto.Info?)

}
