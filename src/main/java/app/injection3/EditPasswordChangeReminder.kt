/*
 * A serializable record of a client id, two flags and an interval; decoding needs all four fields.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientSecurityDestination.EditPasswordChangeReminder")
data class EditPasswordChangeReminder(val clientId: String, val changeReminderEnabled: Boolean, val changeInterval: Int, val forceChangeEnabled: Boolean)
