/*
 * A serializable singleton with no fields, whose encoded type name comes from SerialName.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientSettingDestination.Operator")
data object Operator
