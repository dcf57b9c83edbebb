/*
 * Describes one country, with every field nullable. Its time zones come in two forms: a list of
 * plain zone names, and a list of zone and offset pairs.
 */
package me.obteno.data.network.model.common

class CountryDto {
    data class Info(
        var idx: Int?,
        var countryCode: String?,
        var countryName: String?,
        var locale: String?,
        var phoneCode: String?,
        var currency: String?,
        var language: String?,
        var timezone: String?,
        var flagPath: String?,
        var timeZoneList: List<String>?,
        var timeZoneOffsetList: List<TimeZoneOffsetDto>?
    ) {
        /**
         * Pairs one timezone with its offset, and keeps both as strings.
         */
        data class TimeZoneOffsetDto(
            var timezone: String?,
            var offset: String?
        )
    }
}
