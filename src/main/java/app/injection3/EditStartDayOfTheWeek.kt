/*
 * Serializable value carrying one week start day type string under a fixed @SerialName type name.
 */
package app.injection3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.setting.client_setting.ClientInformationDestination.EditStartDayOfTheWeek")
data class EditStartDayOfTheWeek(
    val scheduleWeekStartDayType: String
)
