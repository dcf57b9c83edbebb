/*
 * Holds composable lambdas that serve as lazy list item content. One draws a 28 dp full-width bar
 * in the base foreground colour with 20 dp rounded top corners. Another shows PlanListHeader, and
 * the last adds a 100 dp spacer at the end of a list. Each lambda is a val in a nested object, so
 * every caller gets the same instance.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeColors

public object ComposableSingletons {

    /**
     * These lambdas extend LazyItemScope, so they can only run as the content of a lazy list item.
     */
    public object LeaveReminderMainScreenKt {
        // Full-width bar with rounded top corners in the base foreground colour
        public val lambda1: @Composable LazyItemScope.() -> Unit = {
            Spacer(
                modifier = Modifier
                    .height(28.dp)
                    .fillMaxWidth()
                    .background(
                        ThemeColors.baseForeground,
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
            )
        }
    }

    public object LeaveReminderPlanScreenKt {
        /**
         * Wraps PlanListHeader so it can be passed as item content; it takes nothing from the
         * list.
         */
        public val lambda1: @Composable LazyItemScope.() -> Unit = {
            PlanListHeader()
        }

        // Bottom padding at the end of the list
        public val lambda2: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(100.dp))
        }
    }
}
