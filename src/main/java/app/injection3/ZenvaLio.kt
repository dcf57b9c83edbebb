/*
 * Serializable value carrying one client name, serialized under the fixed type name given by
 * @SerialName.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientInformationDestination.ZenvaLio")
data class ZenvaLio(
    val clientName: String
)
