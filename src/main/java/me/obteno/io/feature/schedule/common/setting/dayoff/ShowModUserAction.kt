/*
 * Avatar click callback that sends ClickAvatar with the modifying user's id; if modUserInfo or its
 * userId is null, the click does nothing.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import app.widget.action.WidgetAction

class ShowModUserAction(
    private val type: DayOffType,
    private val sendIntent: (WidgetAction) -> Unit,
) : () -> Unit {

    override fun invoke() = showModUser()

    private fun showModUser() {
        type.modUserInfo?.userId?.let { userId ->
            sendIntent(WidgetAction.ClickAvatar(userId))
        }
    }
}
