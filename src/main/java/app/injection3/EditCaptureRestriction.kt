/*
 * A serializable pair of two required flags, encoded under the fixed name given in SerialName.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientSecurityDestination.EditCaptureRestriction")
data class EditCaptureRestriction(val useLeader: Boolean, val useStaff: Boolean)
