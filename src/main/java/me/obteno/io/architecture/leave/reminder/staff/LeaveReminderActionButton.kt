package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.topNaviBasic
import app.resources2.ResourceIds
import app.resources2.StringIds

/**
 * Wraps the top bar so the back action is supplied by the caller.
 */
internal class LeaveReminderActionButton(
    private val onClick: () -> Unit
) {
    @Composable
    fun renderButton() {
        topNaviBasic(
            title = stringResource(StringIds.leaveReminderTitle),
            leadingButton = MenuItem2.BackButton(ResourceIds.backIcon) {
                // Back navigation is delegated entirely to the caller's lambda.
                onClick()
            }
        )
    }
}
