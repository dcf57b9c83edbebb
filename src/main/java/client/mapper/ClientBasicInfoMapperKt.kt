/*
 * Maps a client basic-info network response into the app's ClientInfo, copying fields one to one.
 */
package client.mapper

import app.clientconfig.ClientInfo
import me.obteno.core.common.enums.WeekDay
import me.obteno.data.network.model.client.ClientBasicInfoResponse

fun ClientBasicInfoResponse.toBasicInfo(): ClientInfo {
    return ClientInfo(
        clientId = clientId,
        clientName = clientName,
        clientDisplayName = clientDisplayName,
        mapType = mapType,
        schWeekStartDay = schWeekStartDay?.let { WeekDay.findByType(it) },
        timezone = timezone,
        timezoneOffset = timezoneOffset,
        countryCode = countryCode,
        countryName = countryName,
        currency = currency
    )
}
