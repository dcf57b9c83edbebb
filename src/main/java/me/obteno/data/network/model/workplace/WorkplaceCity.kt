/*
 * Gson model for a response whose BODY holds a STATE_LIST of states, each with an optional
 * CITY_LIST; header fields come from BaseHead.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BaseHead

data class WorkplaceCity(@SerializedName("BODY") val body: CityList?) : BaseHead() {

    data class CityList(@SerializedName("STATE_LIST") var states: List<State>)

    /**
     * Every state field is nullable, so callers must allow for a state with no id, name or cities.
     */
    data class State(@SerializedName("STATE_ID") var stateId: String?,
                     @SerializedName("STATE_NAME") var stateName: String?,
                     @SerializedName("CITY_LIST") var cityList: List<City>?)

    data class City(@SerializedName("CITY_ID") var cityId: String?,
                    @SerializedName("CITY_NAME") var cityName: String?)
}
