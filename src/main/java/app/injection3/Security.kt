/*
 * A serializable singleton with no fields; decoding always yields this same single object.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientSettingDestination.Security")
data object Security
