/*
 * Click callback for a day-off card that sends ClickEdit with the card's typeId, which may be
 * null, each time it is invoked.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import app.widget.action.WidgetAction

class SelectDayOffTypeAction(
    private val sendIntent: (WidgetAction) -> Unit,
    private val type: DayOffType,
) : () -> Unit {

    override fun invoke() = selectType()

    private fun selectType() {
        sendIntent(WidgetAction.ClickEdit(type.typeId))
    }
}
