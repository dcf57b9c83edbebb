/*
 * Holds a client's identity, map type, schedule week start day, timezone, country and currency
 * values, with every field nullable.
 */
package app.clientconfig

import me.obteno.core.common.enums.WeekDay

data class ClientInfo(
    val clientId: String?,
    val clientName: String?,
    val clientDisplayName: String?,
    val mapType: String?,
    val schWeekStartDay: WeekDay?,
    val timezone: String?,
    val timezoneOffset: String?,
    val countryCode: String?,
    val countryName: String?,
    val currency: String?,
)
