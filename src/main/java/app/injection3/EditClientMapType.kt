/*
 * Serializable value carrying one map type string; @SerialName fixes the type name written when
 * serializing.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientInformationDestination.EditClientMapType")
data class EditClientMapType(
    val mapType: String
)
