/*
 * Serializable value pairing a country name with a currency string under a fixed @SerialName type
 * name.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientInformationDestination.EditCountryCurrency")
data class EditCountryCurrency(
    val countryName: String,
    val currency: String
)
