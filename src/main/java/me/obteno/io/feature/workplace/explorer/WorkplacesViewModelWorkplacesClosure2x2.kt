/*
 * Picks the separator to insert between two neighbouring workplace items, or null for none; the
 * first matching rule wins.
 */
package me.obteno.io.feature.workplace.explorer

import workplace.WorkplaceItem
import workplace.WorkplaceItem.BasicWorkplaceItem
import workplace.WorkplaceItem.FixWorkplaceItem
import workplace.WorkplaceItem.ManagingWorkplaceItem
import workplace.WorkplaceItem.SeparatorItem

// Decides which separator, if any, goes between two adjacent workplace items.
internal class WorkplacesViewModelWorkplacesClosure2x2 : suspend (WorkplaceItem?, WorkplaceItem?) -> WorkplaceItem? {
    /**
     * A missing neighbour at either end gives no separator, and each separator takes the later
     * item's key.
     */
    override suspend fun invoke(before: WorkplaceItem?, after: WorkplaceItem?): WorkplaceItem? =
        if (before == null || after == null) null
        else when {
            before is FixWorkplaceItem && after !is FixWorkplaceItem -> SeparatorItem(after.key)
            // Two bookmarked items stay joined even across managing and basic kinds, since this
            // check precedes those rules.
            before.isBookmarked() && after.isBookmarked() -> null
            before.isBookmarked() != after.isBookmarked() -> SeparatorItem(after.key)
            // Reached only when neither item is bookmarked.
            before is ManagingWorkplaceItem && after is BasicWorkplaceItem -> SeparatorItem(after.key)
            before is BasicWorkplaceItem && after is ManagingWorkplaceItem -> SeparatorItem(after.key)
            else -> null
        }
}
