/*
 * Builds the client settings display model from ClientInfo, replacing missing text fields with
 * empty strings.
 */
package clientsetting

import java.util.Locale

import app.clientconfig.ClientInfo
import me.obteno.core.common.enums.MapType
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.model.enums.toWeekDayUiType

/**
 * The map type comes from MapType.findByType on the raw type. The week start day stays null when
 * absent. visibleMapSetting is true only when the country code upper-cases to KR, so "kr" gives
 * true and null gives false.
 */
fun ClientInfo.toClientInfoUiModel(): ClientInfoUiModel {
    return ClientInfoUiModel(
        clientTitle = this.clientDisplayName  ?: "" ,
        mapType = MapType.findByType(this.mapType),
        scheduleWeekStartDay = this.schWeekStartDay?.let { it.toWeekDayUiType() },
        // The map setting is only offered for Korea
        visibleMapSetting = "KR".equals(this.countryCode?.uppercase(Locale.ROOT)),
        timezone = this.timezone ?: "",
        timezoneOffset = this.timezoneOffset ?: "",
        countryName = this.countryName ?: "",
        countryCode = this.countryCode ?: "",
        currency = this.currency ?: ""
    )
}
