/*
 * Status-toggle callback for a card that sends ClickActiveStatusChange with the type's id and its
 * current active status, taken as the inverse of isDisable, so a disabled type reports false. A
 * null typeId sends nothing.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import app.widget.action.WidgetAction

class ToggleDayOffTypeAction(
    private val type: DayOffType,
    private val sendIntent: (WidgetAction) -> Unit,
) : () -> Unit {

    override fun invoke() = toggleType()

    private fun toggleType() {
        type.typeId?.let { typeId ->
            sendIntent(
                WidgetAction.ClickActiveStatusChange(
                    typeId = typeId,
                    currentActiveStatus = !type.isDisable,
                ),
            )
        }
    }
}
