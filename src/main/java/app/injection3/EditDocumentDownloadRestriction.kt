/*
 * A serializable holder of two flags; both are required because neither constructor parameter has
 * a default.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientSecurityDestination.EditDocumentDownloadRestriction")
data class EditDocumentDownloadRestriction(val useLeader: Boolean, val useStaff: Boolean)
