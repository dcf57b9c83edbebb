/*
 * Two reusable lazy-list item bodies: one draws the design system's empty state, the other its
 * footer with 40dp of bottom padding, for lists that need either as an item.
 */
package me.obteno.io.feature.schedule.history

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.design_system.DesignSystemComponents

internal object ScheduleChangeHistoryComposables {

    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        DesignSystemComponents.EmptyState()
    }

    val paddedItemContent: @Composable LazyItemScope.() -> Unit = {
        DesignSystemComponents.Footer(
            Modifier.padding(bottom = 40.dp)
        )
    }
}
