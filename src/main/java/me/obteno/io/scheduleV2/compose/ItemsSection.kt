/*
 * Renders a lazy-list row with the days-of-week text built from an observed schedule list.
 */
package me.obteno.io.scheduleV2.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import schedule.getDaysOfWeekString

internal class ItemsSection(
    private val items: State<List<UserWorkSchedule>>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // An empty list emits nothing for this row, and reading the state recomposes the row when
        // the list changes.
        if (items.value.isNotEmpty()) {
            showNoScheduledDate(items.value.getDaysOfWeekString())
        }
    }
}
