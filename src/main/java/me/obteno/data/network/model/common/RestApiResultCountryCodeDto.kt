/*
 * Wraps a nullable CountryCodeDto.Info as body, beside the fields inherited from BaseHead.
 */
package me.obteno.data.network.model.common

import me.obteno.data.network.model.BaseHead

class RestApiResultCountryCodeDto {
    data class Info(
        val body: CountryCodeDto.Info?
    ) : BaseHead()
}
