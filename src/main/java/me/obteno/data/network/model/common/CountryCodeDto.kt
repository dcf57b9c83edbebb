/*
 * Holds a nullable list of CountryDto.Info; the outer class is empty and only groups the nested
 * Info type.
 */
package me.obteno.data.network.model.common

class CountryCodeDto {
    data class Info(
        var countryList: List<CountryDto.Info>?
    )
}
