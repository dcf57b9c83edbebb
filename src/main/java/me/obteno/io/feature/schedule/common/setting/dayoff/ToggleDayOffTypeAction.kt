package me.obteno.io.feature.schedule.common.setting.dayoff

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.feature.schedule.common.setting.dayoff.intent.DayOffTypeSettingIntent

class ToggleDayOffTypeAction(
    private val type: DayOffType,
    private val sendIntent: (DayOffTypeSettingIntent) -> Unit,
) : () -> Unit {

    override fun invoke() = toggleType()

    private fun toggleType() {
        // Sends nothing when typeId is null. The status sent is !isDisable, so a disabled type
        // sends false.
        type.typeId?.let { typeId ->
            sendIntent(
                DayOffTypeSettingIntent.ClickActiveStatusChange(
                    typeId = typeId,
                    isActiveDayOffTypeStatus = !type.isDisable,
                ),
            )
        }
    }
}
