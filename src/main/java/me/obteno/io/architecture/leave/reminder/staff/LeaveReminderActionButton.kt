/*
 * Draws a top navigation bar titled with the leaveReminderTitle string. Its back button uses
 * backIcon and calls the injected onClick on each tap, and the class holds no other state.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class LeaveReminderActionButton(
    private val onClick: () -> Unit
) {
    @Composable
    fun renderButton() {
        IOTopNaviBasic(
            title = stringResource(R.string.leaveReminderTitle),
            backBtn = MenuItem2.BackButton(R.drawable.backIcon, onClick = {
                onClick()
            })
        )
    }
}
