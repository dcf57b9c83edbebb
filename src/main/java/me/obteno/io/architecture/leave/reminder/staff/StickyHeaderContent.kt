/*
 * Paints the pinned top of the plan list. A full-width Box draws a fixed 68 dp strip with a
 * vertical gradient, from the header start color down to a fixed color, and then draws the
 * reminder summary over it. Box stacks its children in order, so the strip must come first or it
 * would cover the summary. The Box takes the height of its taller child.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.shared.leave.LeaveReminderDetail

// Sticky header: a gradient strip drawn behind the reminder summary.
class StickyHeaderContent(
    private val reminderDays: Float,
    private val reminderDetail: State<LeaveReminderDetail?>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(headerScope: LazyItemScope) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The strip's height does not follow the summary's height, so a summary taller than 68
            // dp extends below the gradient.
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    colorResource(ColorIds.headerGradientStart),
                                    Color(0xFFF6F6F6),
                                ),
                            ),
                        )
                        .height(68.dp),
            )
            // reminderDays is fixed when this header is built, so showing a new count needs a new
            // instance. The settings come from the shared State.
            ReminderSummary(
                reminderSettings = settingsOf(reminderDetail),
                reminderDays = reminderDays,
            )
        }
    }
}
