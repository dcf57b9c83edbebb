/*
 * Supplies two lazy-list item bodies as vals: one renders PlanListHeader, the other adds 100 dp of
 * blank vertical space.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LeaveReminderPlanComposables {

    val contentLambda: @Composable LazyItemScope.() -> Unit = {
        PlanListHeader()
    }

    /**
     * Only the height is set, so this item takes no width and just pushes later content down.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(100.dp)
        )
    }
}
