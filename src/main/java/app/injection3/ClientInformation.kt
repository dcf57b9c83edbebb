/*
 * A serializable singleton with no fields, so it encodes as an empty object.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientSettingDestination.ClientInformation")
data object ClientInformation
