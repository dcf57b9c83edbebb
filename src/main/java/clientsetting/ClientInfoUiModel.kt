/*
 * Holds client settings ready for display. Only scheduleWeekStartDay may be null, and the text
 * fields hold empty strings when a value is unknown.
 */
package clientsetting

import me.obteno.core.common.enums.MapType
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.model.enums.WeekDayUiType

data class ClientInfoUiModel(
    val clientTitle : String,
    val mapType : MapType,
    val scheduleWeekStartDay : WeekDayUiType?,
    val visibleMapSetting : Boolean,
    val timezone : String,
    val timezoneOffset : String,
    val countryName : String,
    val countryCode : String,
    val currency : String
)
