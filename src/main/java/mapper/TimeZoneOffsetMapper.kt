/*
 * Maps one time zone offset entry to the domain model.
 */
package mapper

import me.obteno.data.network.model.common.CountryDto
import timezone.TimeZoneOffset

fun CountryDto.Info.TimeZoneOffsetDto.toTimeZoneOffset(
    clientTimeZone: String
): TimeZoneOffset {
    // A null timezone never matches the non-null clientTimeZone. Null fields become empty strings.
    return TimeZoneOffset(
        isClientTimeZone = timezone == clientTimeZone,
        timeZone = timezone.orEmpty(),
        offset = offset.orEmpty()
    )
}
