/*
 * Builds a City from either of two network shapes, the nested WorkplaceCity.City or
 * WorkplaceCityDto.Info, copying the id and name unchanged.
 */
package app.mapper3

import me.obteno.data.network.model.workplace.WorkplaceCity
import me.obteno.data.network.model.workplace.WorkplaceCityDto
import me.obteno.io.shared.city.City

fun convertCity(city: WorkplaceCity.City): City =
    City(city.cityId, city.cityName)

fun convertCityDto(info: WorkplaceCityDto.Info): City {
    return City(
        cityId = info.cityId,
        cityName = info.cityName
    )
}
