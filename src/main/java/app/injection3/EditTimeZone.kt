/*
 * A serializable pair of two unchecked strings: a country code and a time zone.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientInformationDestination.EditTimeZone")
data class EditTimeZone(val countryCode: String, val timeZone: String)
